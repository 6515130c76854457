package app.ui;

import android.content.DialogInterface;

/**
 * Confirm button of the dialog PhoneVerifyFragment2.setMemberId shows (the server's message for
 * a failed verification): the dialog closes and the member stays on the verify step.
 */
final class MemberIdDialogListener implements DialogInterface.OnClickListener {
    private PhoneVerifyFragment2 fragment;

    MemberIdDialogListener(PhoneVerifyFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only the dialog closes, and the fragment is left untouched, so the member can correct
        // the input and try again.
        dialog.dismiss();
    }
}
