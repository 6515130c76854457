/*
 * Dialog button listener that dismisses the dialog, whichever button was pressed.
 */
package app.ui;

import android.content.DialogInterface;

final class DismissDialogListener4 implements DialogInterface.OnClickListener {

    private PhoneVerifyFragment2 host;
    
    DismissDialogListener4(PhoneVerifyFragment2 h) {
        this.host = h;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
