/*
 * Dialog button handler that closes the dialog on any button press and does nothing else; the
 * fragment passed to the constructor is stored in a field.
 */
package app.ui;

import android.content.DialogInterface;

final class ChangePasswordDismissListener implements DialogInterface.OnClickListener {
    private ChangePasswordFragment owner;

    ChangePasswordDismissListener(ChangePasswordFragment changePasswordFragment) {
        this.owner = changePasswordFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
