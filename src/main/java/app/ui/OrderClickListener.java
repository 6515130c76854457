/*
 * On a click, posts a SideBarLoginClickEvent to the default EventBus carrying the Order entry,
 * leaving the response to the event's subscribers.
 */
package app.ui;

import de.greenrobot.event.EventBus;

import android.view.View;

import com.torlanix.event.newsidebarevent.SideBarLoginClickEvent;

final class OrderClickListener implements View.OnClickListener {
    private SideBarHeaderView view;

    OrderClickListener(SideBarHeaderView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        EventBus.getDefault().post(new SideBarLoginClickEvent(SideBarHeaderView.SideBarLoginEntry.Order));
    }
}
