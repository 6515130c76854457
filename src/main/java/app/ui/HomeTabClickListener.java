/*
 * Sends one analytics "ui_action" event under "home" for each tab click.
 */
package app.ui;

import android.view.View;

final class HomeTabClickListener implements View.OnClickListener {

    private HomeFragment2 home;

    HomeTabClickListener(HomeFragment2 home){
        this.home = home;
    }

    @Override
    public final void onClick(View v) {
        AnalyticsTracker.sendEvent("ui_action", "home", "Tab點擊");
    }
}
