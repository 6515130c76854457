package app.ui;

import android.view.View;

/**
 * Click listener that opens the context menu of the clicked view.
 */
final class ContextMenuClickListener2 implements View.OnClickListener {
    private CouponDetailFragment owner;

    /**
     * The click does nothing visible unless the view has a context menu registered.
     */
    ContextMenuClickListener2(CouponDetailFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        // Shows the context menu of the clicked view
        v.showContextMenu();
    }
}
