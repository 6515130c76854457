/*
 * On a click, posts a SideBarLoginClickEvent with the Fav entry to the default EventBus, so
 * whichever subscriber handles sidebar login clicks decides what follows.
 */
package app.ui;

import android.view.View;

import com.torlanix.event.newsidebarevent.SideBarLoginClickEvent;
import de.greenrobot.event.EventBus;

final class FavClickListener implements View.OnClickListener {
    private SideBarHeaderView  view;

    FavClickListener(SideBarHeaderView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        EventBus.getDefault().post(new SideBarLoginClickEvent(SideBarHeaderView.SideBarLoginEntry.Fav));
    }
}
