/*
 * Closes the dialog whichever of its buttons is pressed, and does nothing more.
 */
package app.ui;

import android.content.DialogInterface;

/**
 * Closes the failure message of a third-party login.
 */
final class DismissDialogListener2 implements DialogInterface.OnClickListener {
    private LoginThirdPartyCallback callback;

    DismissDialogListener2(LoginThirdPartyCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The button id in which is not checked.
        dialog.dismiss();
    }
}
