/*
 * Dialog button listener that closes the dialog and then tells the login fragment to hide its
 * loading indicator.
 */
package app.ui;

import android.content.DialogInterface;

final class DismissDialogListener3 implements DialogInterface.OnClickListener {
	private LoginFragment loginFragment;

	DismissDialogListener3(LoginFragment loginFragment) {
		this.loginFragment = loginFragment;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		loginFragment.hideLoading();
	}
}
