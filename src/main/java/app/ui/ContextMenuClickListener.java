package app.ui;

import android.view.View;

/**
 * Opens the clicked view's context menu; owner is held but not used.
 */
final class ContextMenuClickListener implements View.OnClickListener {
    private SalePageHeaderViewHolder owner;

    ContextMenuClickListener(SalePageHeaderViewHolder owner2) {
        this.owner = owner2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        view.showContextMenu();
    }
}
