/*
 * Binds an ad-picture theme item to one ImageView and handles taps on it; bind loads the picture,
 * and a click sends an analytics event and then passes the bound item to the click handler.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;

public final class AdImageHolder extends BaseItemAdapter.ItemViewHolder2 implements View.OnClickListener {
    private ImageView image;

    public AdImageHolder(ImageView imageview, ClickHandler handler) {
        super(imageview, handler);
        this.image = imageview;
        this.image.setOnClickListener(this);
    }

    @Override
    public void bind(ThemeListItem item) {
        ThemeComponentItem1005 componentItem = (ThemeComponentItem1005) item;
        super.bind((ThemeComponentItem1005) item);
        String finalUrl = AppUiUtils.replaceTestPath(componentItem.component.data.PicturePath.FullUrl);
        // The stored URL has no scheme, so "http:" is put in front before loading.
        CouponImageLoader.getInstance(itemView.getContext()).display("http:" + finalUrl, this.image);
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
