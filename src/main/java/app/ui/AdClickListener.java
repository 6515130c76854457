package app.ui;

import android.view.View;

final class AdClickListener implements View.OnClickListener {
	private LayoutBannerViewHolder owner;

	AdClickListener(LayoutBannerViewHolder holder) {
		this.owner = holder;
	}

	@Override
	public final void onClick(final View v) {
		AnalyticsTracker.sendEvent("首頁版位", "ad_click", "輪播看板");

        // With no handler set, the view's tag is never read.
        if (this.owner.handler != null) {
            // The clicked view must carry an AdData tag, or this cast fails.
            AdData adData = (AdData) v.getTag();
            this.owner.handler.handleClick(this.owner.position, adData);
        }
    }
}
