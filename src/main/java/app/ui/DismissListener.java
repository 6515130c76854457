/*
 * Dialog button handler that dismisses the dialog whichever button was pressed.
 */
package app.ui;

import android.content.DialogInterface;

public final class DismissListener implements DialogInterface.OnClickListener {
    private LoginActivity owner;

    DismissListener(LoginActivity loginactivity) {
	this.owner = loginactivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
	dialog.dismiss();
    }
}
