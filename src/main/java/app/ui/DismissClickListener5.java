/*
 * Dialog button handler that closes the dialog on any button; it keeps the phone input fragment
 * but never uses it.
 */
package app.ui;

import android.content.DialogInterface;

final class DismissClickListener5 implements DialogInterface.OnClickListener {

    private PhoneInputFragment host;

    DismissClickListener5(PhoneInputFragment phoneinputfragment) {
        host = phoneinputfragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
