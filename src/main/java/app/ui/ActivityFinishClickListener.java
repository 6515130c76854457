/*
 * Dialog button handler that finishes the activity given at construction, whatever dialog or
 * button index it receives.
 */
package app.ui;

import android.content.DialogInterface;

final class ActivityFinishClickListener implements DialogInterface.OnClickListener {
    private BaseActivity activity;

    ActivityFinishClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.activity.finish();
    }
}
