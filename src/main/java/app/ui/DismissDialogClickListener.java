/*
 * Dialog button listener that only dismisses the dialog, whichever button was pressed.
 */
package app.ui;

import android.content.DialogInterface;

final class DismissDialogClickListener implements DialogInterface.OnClickListener {
    private LoginFragment view;

    DismissDialogClickListener(LoginFragment view) {
        this.view = view;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
