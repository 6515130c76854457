/*
 * Dialog button listener that dismisses the clicked dialog, for any button pressed.
 */
package app.ui;

import android.content.DialogInterface;

final class DialogDismissClickListener implements DialogInterface.OnClickListener {
    private LoginVerifyFragment owner;

    DialogDismissClickListener(LoginVerifyFragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
