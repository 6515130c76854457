package app.ui;

import android.view.View;

/**
 * Toolbar navigation (back arrow) handler of a ToolbarActivity: acts as the back key.
 */
final class NavigationClickListener implements View.OnClickListener {
    private ToolbarActivity activity;

    NavigationClickListener(ToolbarActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        // Takes the same path as the back key, so any onBackPressed override applies.
        this.activity.onBackPressed();
    }
}
