/*
 * Confirm-button listener. It dismisses the dialog, then passes the phone number typed into the
 * login fragment's phone input to the presenter, but only if a presenter was supplied.
 */
package app.ui;

import android.content.DialogInterface;

final class InputConfirmListener implements DialogInterface.OnClickListener {
		private LoginFragment owner;
		private RegisterPresenter presenter;

		InputConfirmListener(final LoginFragment owner, final RegisterPresenter presenter) {
			this.owner = owner;
			this.presenter = presenter;
		}

		@Override
		public void onClick(final DialogInterface dialog, final int which) {
			dialog.dismiss();
			if (this.presenter != null) this.presenter.onSelected(LoginFragment.getPhoneInputView(this.owner)
					.editText.getText().toString());
		}

	}
