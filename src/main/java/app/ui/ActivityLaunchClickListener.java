/*
 * Click listener that opens PromotionInfoActivity from the CouponSelectActivity it holds,
 * whichever view was clicked.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

final class ActivityLaunchClickListener implements View.OnClickListener {
	private CouponSelectActivity activity;

	ActivityLaunchClickListener(CouponSelectActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View arg0) {
		Intent launchIntent = new Intent(activity, PromotionInfoActivity.class);
		activity.startActivity(launchIntent);
	}
}
