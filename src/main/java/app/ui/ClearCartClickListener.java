/*
 * Dialog button listener that empties the cart screen through ShoppingCartFragment.clearCartView,
 * whichever button was pressed.
 */
package app.ui;

import android.content.DialogInterface;

final class ClearCartClickListener implements DialogInterface.OnClickListener {
	private ShoppingCartFragment fragment;

	ClearCartClickListener(ShoppingCartFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		fragment.clearCartView();
	}
}
