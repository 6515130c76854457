/*
 * Dialog button handler: it dismisses the dialog and then replaces the current screen with a new
 * LoginFragment through PhoneVerifyFragment2's static replaceFragment.
 */
package app.ui;

import android.content.DialogInterface;

final class DialogDismissListener5 implements DialogInterface.OnClickListener {

    private PhoneVerifyFragment2 host;

    DialogDismissListener5(PhoneVerifyFragment2 host) {
        this.host = host;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();

        // Go back to login fragment
        PhoneVerifyFragment2.replaceFragment(LoginFragment.newInstance());
    }
}
