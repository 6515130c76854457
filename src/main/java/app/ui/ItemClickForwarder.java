/*
 * Click listener that reads the target and activity from an ActionHolder when clicked and launches
 * the redirect built by CategoryTreeFragment.Router.
 */
package app.ui;

import android.view.View;

final class ItemClickForwarder implements View.OnClickListener {
	private ActionListAdapter.ActionHolder callback;

	ItemClickForwarder(ActionListAdapter.ActionHolder callback) {
		this.callback = callback;
	}

	@Override
	public final void onClick(View view) {
		CategoryTreeFragment.Router.createECouponTabRedirect(callback.target).launch(callback.activity);
	}
}
