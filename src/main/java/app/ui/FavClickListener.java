package app.ui;

import android.view.View;

import com.torlanix.event.newsidebarevent.SideBarLoginClickEvent;

/**
 * Posts a Fav login-click event; the stored header view is never read.
 */
final class FavClickListener implements View.OnClickListener {
    private SideBarHeaderView  view;

    FavClickListener(SideBarHeaderView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        EventDispatcher.getInstance().post(new SideBarLoginClickEvent(SideBarHeaderView.SideBarLoginEntry.Fav));
    }
}
