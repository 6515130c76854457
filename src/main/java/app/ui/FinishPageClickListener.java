/*
 * Dialog button handler that finishes the given LowMemoryActivity when clicked, ignoring which
 * button it was.
 */
package app.ui;

import android.content.DialogInterface;

final class FinishPageClickListener implements DialogInterface.OnClickListener
{
    private LowMemoryActivity activity;

    FinishPageClickListener(LowMemoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
