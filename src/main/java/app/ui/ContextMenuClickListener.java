package app.ui;

import android.view.View;

/**
 * Opens the clicked view's context menu; the owner or fragment is held but not used.
 */
final class ContextMenuClickListener implements View.OnClickListener {
    private SalePageHeaderViewHolder owner;
    private ECouponDetailFragment fragment;

    ContextMenuClickListener(SalePageHeaderViewHolder owner2) {
        this.owner = owner2;
    }

    ContextMenuClickListener(ECouponDetailFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        view.showContextMenu();
    }
}
