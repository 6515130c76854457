/*
 * Dialog button listener that resets the long "launchCount" to 0 through the given editor and
 * commits it synchronously. A null editor makes the click do nothing.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.SharedPreferences;

public final class LaunchCountResetListener implements DialogInterface.OnClickListener {
    private SharedPreferences.Editor editor;

    public LaunchCountResetListener(SharedPreferences.Editor editor) {
        this.editor = editor;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (editor != null) {
            editor.putLong("launchCount", 0);
            editor.commit();
        }
    }
}
