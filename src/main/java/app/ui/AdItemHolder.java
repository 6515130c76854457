/*
 * Shows one home-page ad image in a list row and reports taps on it. bind casts the item to
 * AdData, keeps its url as adId and loads the picture from the rewritten path. onClick logs an
 * analytics event whose label comes from adId, then forwards the bound position and data to the
 * adapter's handler when one is set.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;

public final class AdItemHolder extends BaseLayoutAdapter.ItemViewHolder implements View.OnClickListener {

    private ImageView imageView;
    private String adId;

    public AdItemHolder(ImageView itemView, HomeAdapter adapter) {
        super(itemView, adapter);
        this.imageView = itemView;
        this.imageView.setOnClickListener(this);
    }

    @Override public final void bind(DisplayItem item, int position) {
        AdData adData = (AdData) item;
        super.bind(adData, position);
        this.adId = adData.url;
        String url = AppUiUtils.replaceTestPath(adData.data.PicturePath.FullUrl);
        CouponImageLoader.getInstance(itemView.getContext()).display("http:"+url, this.imageView);
    }

    @Override public final void onClick(final View v) {
        AnalyticsTracker.sendEvent("首頁版位", "ad_click", UdidHelper.getSectionTitle(adId));
        if (this.handler != null) {
            this.handler.handleClick(this.position, this.data);
        }
    }
}
