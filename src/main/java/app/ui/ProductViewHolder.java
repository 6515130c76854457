/*
 * Home-list row showing a product ad with an image, a single-line title and a price. The
 * constructor looks up and styles the views once. bind casts the item to AdData, keeps its url for
 * the analytics label and fills in the image, title and formatted price. onClick logs the event
 * and forwards the position and data to the adapter's handler.
 */
package app.ui;

import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class ProductViewHolder extends BaseLayoutAdapter.ItemViewHolder implements View.OnClickListener {

    private ImageView imageView;
    private TextView titleView;
    private TextView priceView;
    private String itemId;

    public ProductViewHolder(View itemView, HomeAdapter adapter) {
        super(itemView, adapter);

        itemView.setOnClickListener(this);
        imageView = (ImageView) itemView.findViewById(R.id.image);
        View headHolder = itemView.findViewById(R.id.head_holder);
        // 10dp converted to pixels for the current display and rounded; at density 2.0, for
        // example, the head holder gets 20 px of left and right padding.
        int dimensionPixelSize = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, TorlanixApplication.getAppResources().getDisplayMetrics()));
        headHolder.setPadding(dimensionPixelSize, 0, dimensionPixelSize, 0);

        titleView = (TextView) itemView.findViewById(R.id.title);
        titleView.setSingleLine();

        priceView = (TextView) itemView.findViewById(R.id.price);
        // Same price colour as the simple sale page row.
        priceView.setTextColor(0xFFFF9933);
    }

    @Override public final void bind(DisplayItem item, int position) {
        AdData adData = (AdData) item;
        super.bind(adData, position);
        this.itemId = adData.url;
        CouponImageLoader.getInstance(itemView.getContext()).display("http:"+adData.data.PicturePath.FullUrl, this.imageView);
        this.titleView.setText(adData.data.Title);
        // The price text is '$' followed by formatNumber's output; the char joins as text because
        // the other operand is a String.
        this.priceView.setText('$' + StringUtils.formatNumber(adData.data.Price));
    }

    @Override public final void onClick(final View v) {
        AnalyticsTracker.sendEvent("首頁版位", "ad_click", UdidHelper.getSectionTitle(itemId));
        if (this.handler != null) {
            this.handler.handleClick(this.position, this.data);
        }
    }
}
