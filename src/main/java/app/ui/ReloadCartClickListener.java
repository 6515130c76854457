/*
 * Dialog button listener that reloads the cart through ShoppingCartFragment.loadCart, which drops
 * the current cart and requests a fresh one.
 */
package app.ui;

import android.content.DialogInterface;

final class ReloadCartClickListener implements DialogInterface.OnClickListener {
	private ShoppingCartFragment fragment;

	ReloadCartClickListener(ShoppingCartFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		fragment.loadCart();
	}
}
