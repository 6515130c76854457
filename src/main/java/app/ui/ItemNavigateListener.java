/*
 * Navigates to the row behind an icon holder. The navigator is passed in rather than read from the
 * holder. The list entry at holder.position is read and cast to SideBarItem at click time, so the
 * cast fails if that entry is of another type.
 */
package app.ui;

import android.view.View;

final class ItemNavigateListener implements View.OnClickListener {
    private SideBarAdapter.IconHolder holder;
    private SideBarAdapter.SideBarNavigator listener;

    ItemNavigateListener(SideBarAdapter.IconHolder holder, SideBarAdapter.SideBarNavigator listener) {
        this.holder = holder;
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        listener.navigate(
                ((SideBarItem) holder.items.get(holder.position)).getNavigateName(),
                ((SideBarItem) holder.items.get(holder.position)).getBundle(),
                holder.position
        );
    }
}
