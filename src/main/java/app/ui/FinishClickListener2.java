/*
 * Dialog button handler that finishes the given ActivityDetailActivity, closing that screen
 * whichever button was pressed.
 */
package app.ui;

import android.content.DialogInterface;

final class FinishClickListener2 implements DialogInterface.OnClickListener
{
    private ActivityDetailActivity activity;

    FinishClickListener2(ActivityDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
