/*
 * Displays a banner ad image in a home list row. Unlike AdItemHolder, bind calls the loader
 * engine's cancelDisplay on this ImageView before starting the new display. onClick logs a fixed
 * label rather than one derived from the ad. The tap is then passed to the adapter's handler with
 * the bound position and data.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;

public final class BannerAdHolder extends BaseLayoutAdapter.ItemViewHolder implements View.OnClickListener {
    private ImageView imageView;

    public BannerAdHolder(ImageView itemView, HomeAdapter adapter) {
        super(itemView, adapter);
        this.imageView = itemView;
        this.imageView.setOnClickListener(this);
    }

    @Override public final void bind(DisplayItem item, int position) {
        AdData adData = (AdData) item;
        super.bind(adData, position);

        String url = adData.data.PicturePath.FullUrl;
        CouponImageLoader loader = CouponImageLoader.getInstance(this.imageView.getContext());
        ImageView view = this.imageView;
        loader.engine.cancelDisplay(view);
        CouponImageLoader.getInstance(this.imageView.getContext()).display("http:"+AppUiUtils.replaceTestPath(url), this.imageView);
    }


    @Override public final void onClick(final View v) {
        AnalyticsTracker.sendEvent("首頁版位", "ad_click", "形象圖");
        if (this.handler != null) {
            this.handler.handleClick(this.position, this.data);
        }
    }

}
