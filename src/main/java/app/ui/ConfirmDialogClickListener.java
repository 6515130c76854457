package app.ui;

import android.content.DialogInterface;

/**
 * Confirms the "register first" message of a third-party login: closes the dialog and checks the
 * member again, which, with the stored token already cleared, opens the third-party login page.
 */
final class ConfirmDialogClickListener implements DialogInterface.OnClickListener {
    private LoginThirdPartyCallback callback;

    ConfirmDialogClickListener(LoginThirdPartyCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        callback.host.checkMemberStatus();
    }
}
