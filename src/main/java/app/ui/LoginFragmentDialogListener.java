/*
 * Handles a click on the success dialog by dismissing it and putting a new LoginFragment in the
 * login container through PhoneVerifyFragment2.replaceFragment.
 */
package app.ui;

import android.content.DialogInterface;

final class LoginFragmentDialogListener implements DialogInterface.OnClickListener {
    private PhoneVerifyFragment2 fragment;

    LoginFragmentDialogListener(PhoneVerifyFragment2 f) {
        this.fragment = f;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        PhoneVerifyFragment2.replaceFragment(LoginFragment.newInstance());
    }
}
