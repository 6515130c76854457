/*
 * A dialog button handler created with a ConfirmDialogHost; its click only dismisses the dialog
 * that raised it.
 */
package app.ui;

import android.content.DialogInterface;

final class DismissDialogClickListener2 implements DialogInterface.OnClickListener {

    private ConfirmDialogHost host;

    DismissDialogClickListener2(ConfirmDialogHost dialogHost) {
        super();
        this.host = dialogHost;
    }

    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
