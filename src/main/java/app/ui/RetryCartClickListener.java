/*
 * Dialog button listener for a cart result that returned API0003: it calls
 * ShoppingCartFragment.loadCart, which discards the cart and requests it again.
 */
package app.ui;

import android.content.DialogInterface;

final class RetryCartClickListener implements DialogInterface.OnClickListener {
	private ShoppingCartFragment fragment;

	RetryCartClickListener(ShoppingCartFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		fragment.loadCart();
	}
}
