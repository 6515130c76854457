/*
 * Click handler for the category tree's home button. It logs an analytics event, then starts
 * LowMemoryActivity with FLAG_ACTIVITY_CLEAR_TOP from the dialog's context.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

final class HomeButtonClickListener implements View.OnClickListener {
	private CategoryTreeDialog owner;

	HomeButtonClickListener(CategoryTreeDialog owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		AnalyticsTracker.sendEvent("ui_action", "btn_press", "分類樹_回首頁");
		Context context = owner.context;
		// The dialog's context must be an Activity, or this cast throws ClassCastException.
		Activity activity = (Activity) context;

		Intent intent = new Intent(activity, LowMemoryActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		activity.startActivity(intent);
	}
}
