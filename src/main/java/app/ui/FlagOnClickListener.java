/*
 * Dialog button handler that sets the debugEnabled flag on the AppSettings singleton, whichever
 * button index is passed to it.
 */
package app.ui;

import android.content.DialogInterface;

final class FlagOnClickListener implements DialogInterface.OnClickListener {
    private BaseShopActivity activity;

    FlagOnClickListener(BaseShopActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        AppSettings.getInstance().debugEnabled = true;
    }
}
