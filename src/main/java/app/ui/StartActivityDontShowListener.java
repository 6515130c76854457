package app.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

/**
 * The app rater's "yes": opens the app's store page to rate it and stores the dontShowAgain flag.
 */
public final class StartActivityDontShowListener implements DialogInterface.OnClickListener {
    private SharedPreferences.Editor editor;
    private ProductPlusActivity activity;

    public StartActivityDontShowListener(ProductPlusActivity activity, SharedPreferences.Editor editor) {
        this.activity = activity;
        this.editor = editor;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + this.activity.getPackageName())));
        // A null editor still opens the store page but stores nothing.
        if (editor != null) {
            editor.putBoolean("dontShowAgain", true);
            editor.commit();
        }
    }
}
