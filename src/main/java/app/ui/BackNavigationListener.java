/*
 * Toolbar navigation click listener that forwards to the host activity's onBackPressed, so the
 * arrow acts like the back key.
 */
package app.ui;

import android.view.View;

final class BackNavigationListener implements View.OnClickListener {
    private ContentHolderActivity activity;

    BackNavigationListener(ContentHolderActivity contentHolderActivity) {
        this.activity = contentHolderActivity;
    }

    public final void onClick(View view) {
        this.activity.onBackPressed();
    }
}
