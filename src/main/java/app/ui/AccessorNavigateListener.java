package app.ui;

import android.view.View;

/**
 * Navigates to the clicked item, reading the list and position the text holder keeps (items2, currentPosition2).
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
                .navigate(((SideBarItem) holder.items2.get(holder.currentPosition2)).getNavigateName(),
                        ((SideBarItem) holder.items2.get(holder.currentPosition2)).getBundle(), holder.currentPosition2);
    }
}
