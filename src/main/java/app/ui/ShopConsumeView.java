/*
 * Row view that inflates an icon and a text label into itself and offers a setter for each.
 */
package app.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class ShopConsumeView extends RelativeLayout {

    private ImageView iconView;
    private TextView shopConsumeText;

    public ShopConsumeView(Context context) {
        super(context);
        initViews();
    }

    public ShopConsumeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ShopConsumeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    private void initViews() {
        // With attachToRoot set to true, the inflated layout is added under this view and its root
        // is returned.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_shop_consume, this, true);
        iconView = (ImageView) rootView.findViewById(R.id.icon_view);
        shopConsumeText = (TextView) rootView.findViewById(R.id.shop_consume_text);
    }

    public void setIcon(int iconId) {
        // iconId must name a valid drawable resource; otherwise Resources throws
        // NotFoundException.
        iconView.setImageDrawable(getContext().getResources().getDrawable(iconId));
    }

    public void setShopConsume(String shopConsume) {
        // Replaces the label text.
        shopConsumeText.setText(shopConsume);
    }
}
