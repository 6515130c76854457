/*
 * Base activity that tracks, in an ActionBarController, whether navigation shows as home or as
 * back. onCreate selects home mode. setupToolbar switches to back mode, enables the up button and
 * attaches a NavigationClickListener. The static helpers set or clear the analytics screen name,
 * and it is cleared on every stop.
 */
package app.ui;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;

public abstract class ToolbarActivity extends BaseActivity {

    private ActionBarController actionBarConfig = new ActionBarController();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        actionBarConfig.navigationMode = ActionBarController.NavigationMode.ShowAsHome;
    }

    public void setActionBarWithCustomView(View view) {
        ActionBar actionBar = getSupportActionBar();
        // Passing only DISPLAY_SHOW_CUSTOM replaces all other display options, so the title and
        // home icon are hidden.
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        ActionBarController.setCustomView2(view, this);
    }

    public final void setupToolbar(Toolbar toolbar) {
        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);

        actionBarConfig.navigationMode = ActionBarController.NavigationMode.ShowAsBack;
        toolbar.setNavigationOnClickListener(new NavigationClickListener(this));
    }

    @Override
    public void onStop() {
        super.onStop();
        resetLog();
    }

    public static void resetLog() {
        AnalyticsTracker.setScreenName2(null);
    }

    /**
     * The screen name is set before sending, so the screen view is recorded under this message.
     */
    public static void logMessage(String message) {
        AnalyticsTracker.setScreenName2(message);
        AnalyticsTracker.sendScreenView();
    }

}
