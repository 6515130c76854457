/*
 * Finishes the given activity whenever the dialog it is attached to is cancelled rather than
 * dismissed.
 */
package app.ui;

import android.content.DialogInterface;

final class FinishOnCancelListener implements DialogInterface.OnCancelListener {

    private LowMemoryActivity activity;

    FinishOnCancelListener(LowMemoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.finish();
    }

}
