/*
 * Click handler whose only effect is to hide the ToolbarHelper's panel.
 */
package app.ui;

import android.view.View;

final class ReloadClickListener implements View.OnClickListener {

    private ToolbarHelper owner;

    @Override
    public final void onClick(View v) {
        owner.hidePanel();
    }

    ReloadClickListener(ToolbarHelper owner) {
        this.owner = owner;
    }
}
