/*
 * Binds one ad item to an ImageView that is the whole list row: bind sizes the view from the ad
 * picture's height, starts the image load and keeps the ad URL, which onClick later reports to
 * analytics before passing the click to the adapter's handler.
 */
package app.ui;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;

public final class AdBannerViewHolder extends BaseLayoutAdapter.ItemViewHolder implements View.OnClickListener {
    private String adPageName;
    private ImageView imageView;

    @Override
    public final void bind(DisplayItem displayItem, int position) {
        AdData ad = (AdData)displayItem;
        super.bind(ad, position);
        this.adPageName = ad.url;
        // Height scales with screen width against a 640 base: PicHeight 320 on a 1080-pixel-wide
        // screen gives ratio 2.0 and height 540, while a PicHeight of 0 makes the float ratio
        // infinite, so the height rounds to 0 and the loading-image branch runs.
        float scaleRatio = 640.0F / ad.data.PicHeight;
        int scaledHeight = Math.round(AppUiUtils.getScreenWidth() / scaleRatio);
        this.imageView.setVisibility(View.VISIBLE);
        String path = AppUiUtils.replaceTestPath(ad.data.PicturePath.FullUrl);

        if(scaledHeight != 0) {
            this.imageView.getLayoutParams().height = scaledHeight;
        } else {
            imageView.setImageDrawable(ContextCompat.getDrawable(imageView.getContext(), R.drawable.img_loading));
            this.imageView.getLayoutParams().height = this.imageView.getDrawable().getIntrinsicHeight();
        }

        CouponImageLoader.getInstance(itemView.getContext()).display("http:" + path, this.imageView);
        this.imageView.setTag(ad);
    }


    public AdBannerViewHolder(ImageView imageView, HomeAdapter adapter) {
        super(imageView, adapter);
        this.imageView = imageView;
        this.imageView.setOnClickListener(this);
    }

    @Override
    public final void onClick(View v) {
        AnalyticsTracker.sendEvent("首頁版位", "ad_click",
            UdidHelper.getSectionTitle(this.adPageName));

        if(handler != null) {
            handler.handleClick(position, data);
        }
    }
}
