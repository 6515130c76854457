/*
 * Dialog button listener that starts, from the action's activity, the intent created by the
 * action's data.
 */
package app.ui;

import android.content.DialogInterface;

final class StartActivityClickListener implements DialogInterface.OnClickListener {
    private DialogAction action;

    StartActivityClickListener(DialogAction action) {
        this.action = action;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.action.activity.startActivity(this.action.action.createIntent());
    }
}
