/*
 * Dialog button listener that closes the dialog and then sends a back press to the activity held
 * by the password fragment.
 */
package app.ui;

import android.content.DialogInterface;

final class BackPressClickListener2 implements DialogInterface.OnClickListener {

    private ChangePasswordFragment activity;

    BackPressClickListener2(ChangePasswordFragment activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
        activity.activity3.onBackPressed();
    }
}
