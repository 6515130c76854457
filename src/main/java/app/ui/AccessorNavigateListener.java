package app.ui;

import android.view.View;

/**
 * Navigates to the clicked item, reading the list through the static getItems accessor rather than
 * a field of the holder.
 */
final class AccessorNavigateListener implements View.OnClickListener {
    private SideBarAdapter.TextItemHolder holder;

    AccessorNavigateListener(SideBarAdapter.TextItemHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        // Throws ClassCastException if the item is not a SideBarItem.
        this.holder.navigator
                .navigate(((SideBarItem) SideBarAdapter.TextItemHolder.getItems(holder).get(holder.currentPosition)).getNavigateName(),
                        ((SideBarItem) SideBarAdapter.TextItemHolder.getItems(holder).get(holder.currentPosition)).getBundle(), holder.currentPosition);
    }
}
