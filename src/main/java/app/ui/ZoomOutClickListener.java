/*
 * Zooms the product page's web view out by one step per click and logs the same button-press event
 * label as the zoom-in button.
 */
package app.ui;

import android.view.View;

final class ZoomOutClickListener implements View.OnClickListener {
	private ProductPlusWebActivity activity;
	
	ZoomOutClickListener(ProductPlusWebActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.webView.zoomOut();
		AnalyticsTracker.sendEvent("ui_action", "btn_press", activity.getString(R.string.productplus_zoom));
	}
}
