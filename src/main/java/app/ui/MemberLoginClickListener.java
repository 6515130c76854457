/*
 * On a click, posts a SideBarLoginClickEvent to the default EventBus carrying the Memberzone
 * entry, the same entry the member-zone button posts.
 */
package app.ui;

import de.greenrobot.event.EventBus;
import android.view.View;

import com.torlanix.event.newsidebarevent.SideBarLoginClickEvent;

final class MemberLoginClickListener implements View.OnClickListener {
    private SideBarHeaderView view;

    MemberLoginClickListener(SideBarHeaderView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        EventBus.getDefault().post(new SideBarLoginClickEvent(SideBarHeaderView.SideBarLoginEntry.Memberzone));
    }
}
