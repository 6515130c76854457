package app.ui;

import android.content.DialogInterface;

/**
 * Confirm button of PhoneVerifyFragment's retry dialog: the dialog closes and the member can
 * correct the number.
 */
final class DialogDismissListener4 implements DialogInterface.OnClickListener {
    private PhoneVerifyFragment host;

    DialogDismissListener4(PhoneVerifyFragment host) {
        this.host = host;
    }

    /**
     * Any button index just closes the dialog; the fragment is not touched.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
