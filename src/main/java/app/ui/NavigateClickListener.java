/*
 * Navigates only from leaf rows of the sidebar. A row that has sub-items is left to other
 * listeners, which expand or collapse it.
 */
package app.ui;

import android.view.View;

final class NavigateClickListener implements View.OnClickListener {
    private SideBarAdapter.BadgeItemHolder holder;

    NavigateClickListener(SideBarAdapter.BadgeItemHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        // Both a null list and an empty one count as "no children". Only then are the row's name,
        // bundle and position sent to the navigator.
        if (holder.items.get(holder.currentPosition).getNextList() == null || holder.items.get(holder.currentPosition).getNextList().size() <= 0) {
            holder.navigator.navigate(holder.items.get(holder.currentPosition).getNavigateName(), holder.items.get(holder.currentPosition).getBundle(), holder.currentPosition);
        }
    }
}
