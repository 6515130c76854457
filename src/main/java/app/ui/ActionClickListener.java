/*
 * Forwards a tap on the parent's single action button to the parent's ActionListener as onLoading.
 */
package app.ui;

import android.view.View;

final class ActionClickListener implements View.OnClickListener {
    private SalePageActionView parent;

    ActionClickListener(SalePageActionView parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(View v) {
        parent.buttonListener.onLoading();
    }
}
