package app.ui;

import android.view.View;

/**
 * Opens the e-coupon tabs for the holder's target on click.
 */
final class ItemClickForwarder implements View.OnClickListener {
	private ActionBarHolder.ActionHolder callback;

	ItemClickForwarder(ActionBarHolder.ActionHolder callback) {
		this.callback = callback;
	}

	@Override
	public final void onClick(View view) {
		EcouponNavigation.Router.openEcouponTabs(callback.target);
	}
}
