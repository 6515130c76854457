package app.ui;

import android.content.DialogInterface;
import android.content.SharedPreferences;

/**
 * Opens the home screen and stores the dontShowAgain flag when the dialog button is clicked.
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
        this.activity.startActivity(HomeIntentFactory.Creator.createIntent(this.activity));
        // A null editor still opens the home screen but stores nothing.
        if (editor != null) {
            editor.putBoolean("dontShowAgain", true);
            editor.commit();
        }
    }
}
