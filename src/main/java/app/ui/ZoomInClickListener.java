/*
 * Zooms the product page's web view in by one step per click and logs a button-press event to
 * analytics.
 */
package app.ui;

import android.view.View;

final class ZoomInClickListener implements View.OnClickListener {
	private ProductPlusWebActivity activity;
	
	ZoomInClickListener(ProductPlusWebActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.webView.zoomIn();
		AnalyticsTracker.sendEvent("ui_action", "btn_press", activity.getString(R.string.productplus_zoom));
	}

}
