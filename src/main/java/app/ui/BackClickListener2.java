/*
 * Forwards toolbar navigation clicks to the LoginActivity's back handling, and is installed by
 * ToolbarStyler.onRelease.
 */
package app.ui;

import android.view.View;

final class BackClickListener2 implements View.OnClickListener {

    private ToolbarStyler host;

    BackClickListener2(ToolbarStyler host) {
        this.host = host;
    }

    @Override
    public final void onClick(View v) {
        host.activity.onBackPressed();
    }
}
