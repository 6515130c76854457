/*
 * On click, navigates to the SideBarItem at the holder's current position through the holder's
 * navigator. It then posts a SideBarViewItemClickEvnet on the default EventBus.
 */
package app.ui;

import de.greenrobot.event.EventBus;

import android.view.View;

import com.torlanix.sidebar.events.SideBarViewItemClickEvnet;

final class SidebarItemClickListener implements View.OnClickListener
{
    private SideBarAdapter.LineItemHolder holder;

    SidebarItemClickListener(SideBarAdapter.LineItemHolder holder)
    {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view)
    {
        this.holder.navigator.navigate(((SideBarItem) this.holder.items6.get(this.holder.currentPosition4)).getNavigateName(), ((SideBarItem) this.holder.items6.get(this.holder.currentPosition4)).getBundle(), this.holder.currentPosition4);
        // The event is posted after navigate returns. It carries the clicked view, the same
        // position, and false.
        EventBus.getDefault().post(new SideBarViewItemClickEvnet(view, this.holder.currentPosition4, false));
    }
}
