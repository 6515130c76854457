/*
 * Handles the positive button of the dialog opened by LoginVerifyFragment.showDialog. It dismisses
 * the dialog, then passes the phone field's current text to the presenter's onSelected. With a
 * null presenter only the dismiss happens.
 */
package app.ui;

import android.content.DialogInterface;

final class ConfirmClickListener implements DialogInterface.OnClickListener {

    private LoginVerifyFragment fragment;
    private RegisterPresenter presenter;

    ConfirmClickListener(final LoginVerifyFragment fragment, final RegisterPresenter presenter) {
        this.fragment = fragment;
        this.presenter = presenter;
    }

    @Override public final void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
        if (this.presenter != null) {
            this.presenter.onSelected(this.fragment.inputView.editText.getText().toString());
        }
    }
}
