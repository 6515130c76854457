/*
 * On click, takes the SideBarItem at the holder's position in its items list. It asks the holder's
 * navigator to navigate with that item's name, bundle and position.
 */
package app.ui;

import android.view.View;

final class SidebarGroupClickListener implements View.OnClickListener
{
    private SideBarAdapter.SimpleItemHolder holder;

    SidebarGroupClickListener(SideBarAdapter.SimpleItemHolder holder)
    {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view)
    {
        // holder.position is read at click time, so the current row's item is used.
        this.holder.navigator.navigate(((SideBarItem) this.holder.items.get(this.holder.position)).getNavigateName(), ((SideBarItem) this.holder.items.get(this.holder.position)).getBundle(), this.holder.position);
    }
}
