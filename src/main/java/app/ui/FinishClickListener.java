/*
 * Handles the button of the login-failure dialog built by LoginCallback. Pressing it finishes the
 * welcome activity that the callback holds.
 */
package app.ui;

import android.content.DialogInterface;

final class FinishClickListener implements DialogInterface.OnClickListener {

    private LoginCallback owner;
    FinishClickListener(LoginCallback loginCallback) {
        this.owner = loginCallback;
    }
    @Override public final void onClick(DialogInterface dialog, int which) {
        owner.activity.finish();
    }
}
