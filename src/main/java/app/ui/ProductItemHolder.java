/*
 * Holder for a product row in the theme list. The constructor makes the whole row the click target
 * and pads the info panel; bind fills the picture, title and price from the item's ad data; and a
 * click sends an analytics event and then forwards the bound item to the handler.
 */
package app.ui;

import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class ProductItemHolder extends BaseItemAdapter.ItemViewHolder2 implements View.OnClickListener {
    private ImageView image;
    private TextView title;
    private TextView price;

    public ProductItemHolder(View itemView, ClickHandler handler) {
        super(itemView, handler);
        itemView.setOnClickListener(this);
        this.image = (ImageView) itemView.findViewById(R.id.product_image_view);
        int sizePx;
        // 10dp of side padding is converted to pixels; for example, density 3 gives 30 px.
        sizePx = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                10,
                TorlanixApplication.getAppResources().getDisplayMetrics()));
        itemView.findViewById(R.id.product_info_panel).setPadding(sizePx,0,sizePx,0);
        this.title = (TextView) itemView.findViewById(R.id.op_title_text_view);
        // Long titles stay on one line, so every row keeps the same height.
        this.title.setSingleLine();
        this.price = (TextView) itemView.findViewById(R.id.op_sales_price_text_view);
    }

    @Override
    public void bind(ThemeListItem listItem) {
        // Only ThemeComponentItem1006 items fit here; any other item throws ClassCastException.
        ThemeComponentItem1006 item = (ThemeComponentItem1006) listItem;
        super.bind(item);
        AdData data = item.component;
        String imageUrl = "http:" + data.data.PicturePath.FullUrl;

        CouponImageLoader.getInstance(itemView.getContext()).display(imageUrl, this.image);
        this.title.setText(data.data.Title);
        // The price is formatted and then truncated, and "$" is put in front.
        this.price.setText("$" + StringUtils.truncateToDigits(StringUtils.formatNumber(data.data.Price)));
    }

    @Override
    public void onClick(View v) {
        AnalyticsTracker.sendEvent("首頁版位", "ad_click",
                UdidHelper.getSectionTitle(item.getKey()));
        // With no handler, a tap is only tracked.
        if (handler != null) {
            handler.handleClick(item);
        }
    }
}
