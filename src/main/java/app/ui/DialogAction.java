/*
 * Pairs dialog action data with the activity that StartActivityClickListener uses to launch its
 * intent.
 */
package app.ui;

import android.support.v4.app.FragmentActivity;

public final class DialogAction {
    DialogActionData action;
    FragmentActivity activity;

    public DialogAction(DialogActionData action, FragmentActivity activity) {
        this.action = action;
        this.activity = activity;
    }
}
