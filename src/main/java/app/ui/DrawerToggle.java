/*
 * Drawer toggle that links a DrawerLayout to the toolbar and announces each open or close on the
 * default EventBus; opening also records an analytics screen view.
 */
package app.ui;

import de.greenrobot.event.EventBus;

import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.torlanix.event.SlidingMenuCloseEvent;

public final class DrawerToggle extends ActionBarDrawerToggle
{
    private LowMemoryActivity backPressable;

    DrawerToggle(LowMemoryActivity backPressable, LowMemoryActivity activity, DrawerLayout drawerLayout, Toolbar toolbar) {
        super(activity, drawerLayout, toolbar, R.string.open_drawer2, R.string.close_drawer);
        this.backPressable = backPressable;
    }

    @Override
    public final void onDrawerClosed(View view) {
        // The super calls keep the toolbar's drawer indicator in step with the drawer's state.
        super.onDrawerClosed(view);
        EventBus.getDefault().post(new SlidingMenuCloseEvent());
    }

    @Override
    public final void onDrawerOpened(View view) {
        super.onDrawerOpened(view);
        // This posts a bare String rather than an event class, so a subscriber must take a String
        // parameter to receive it.
        EventBus.getDefault().post("onSlidingMenuOpened");
        AnalyticsTracker.sendScreenViewWithDimension("側邊頁");
    }
}
