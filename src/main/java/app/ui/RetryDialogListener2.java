/*
 * Dismisses its dialog and swaps the screen to a new LoginFragment through
 * PhoneVerifyFragment2.replaceFragment, the same path ConfirmDialogListener takes.
 */
package app.ui;

import android.content.DialogInterface;

final class RetryDialogListener2 implements DialogInterface.OnClickListener {
    private PhoneVerifyFragment2 owner;

    @Override
    public final void onClick(DialogInterface dialoginterface, int i) {
        dialoginterface.dismiss();
        PhoneVerifyFragment2.replaceFragment(LoginFragment.newInstance());
    }

    RetryDialogListener2(PhoneVerifyFragment2 phoneverifyfragment) {
        super();
        owner = phoneverifyfragment;
    }
}
