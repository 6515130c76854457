package app.ui;

import android.view.View;

final class AdClickListener implements View.OnClickListener {
	private LayoutTemplateViewHolder owner;

	AdClickListener(LayoutTemplateViewHolder holder) {
		this.owner = holder;
	}

	@Override
	public final void onClick(final View v) {
		AppContext.getResources();
		AppContext.getResources();
		AppContext.getResources();
		Analytics.sendEvent("首頁版位", "ad_click", "輪播看板");

        // With no click listener set, the view's tag is never read and the model keeps its
        // previous data.
        if (this.owner.clickListener != null) {
            // The clicked view must carry a ConfigHolder tag, or this cast fails.
            ConfigHolder configHolder = (ConfigHolder) v.getTag();
            this.owner.model.data = configHolder.data;
            this.owner.clickListener.handleClick(this.owner.model);
        }
    }
}
