package app.ui;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Closes the screen once the user confirms its alert.
 */
public final class AlertConfirmListener implements DialogInterface.OnClickListener {

    private Activity activity;

    public AlertConfirmListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Every button finishes the screen; which is not checked.
        this.activity.finish();
    }
}
