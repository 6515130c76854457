/*
 * Dialog button listener that retries checkout by passing the return code given at construction to
 * ShoppingCartFragment.goToCheckout, which uses its Data as the checkout URL.
 */
package app.ui;

import android.content.DialogInterface;

import com.torlanix.data.model.apiresponse.ReturnCode;

final class GoToCheckoutClickListener implements DialogInterface.OnClickListener {
	private ShoppingCartFragment fragment;
	private ReturnCode code;

	GoToCheckoutClickListener(ShoppingCartFragment fragment, ReturnCode code) {
		this.fragment = fragment;
		this.code = code;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		fragment.goToCheckout(code);
	}
}
