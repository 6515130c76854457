// Stand-in for the Android Support Library's ActionBar: a wrapper over the platform android.app.ActionBar.
package android.support.v7.app;

import android.view.View;

/**
 * The library's ActionBar is abstract and AppCompat draws the bar itself. This concrete class only
 * forwards each call to the platform action bar it wraps.
 */
public class ActionBar {

    public static final int DISPLAY_SHOW_HOME = android.app.ActionBar.DISPLAY_SHOW_HOME;
    public static final int DISPLAY_HOME_AS_UP = android.app.ActionBar.DISPLAY_HOME_AS_UP;
    public static final int DISPLAY_SHOW_CUSTOM = android.app.ActionBar.DISPLAY_SHOW_CUSTOM;

    final android.app.ActionBar platform;

    ActionBar(android.app.ActionBar platform) {
        this.platform = platform;
    }

    public void setCustomView(View view, LayoutParams layoutParams) {
        platform.setCustomView(view, layoutParams);
    }

    public void setDisplayOptions(int options) {
        platform.setDisplayOptions(options);
    }

    public int getDisplayOptions() {
        return platform.getDisplayOptions();
    }

    public void setDisplayShowHomeEnabled(boolean showHome) {
        platform.setDisplayShowHomeEnabled(showHome);
    }

    public void setDisplayHomeAsUpEnabled(boolean showHomeAsUp) {
        platform.setDisplayHomeAsUpEnabled(showHomeAsUp);
    }

    public void setDisplayShowTitleEnabled(boolean showTitle) {
        platform.setDisplayShowTitleEnabled(showTitle);
    }

    public void setHomeButtonEnabled(boolean enabled) {
        platform.setHomeButtonEnabled(enabled);
    }

    public void setTitle(CharSequence title) {
        platform.setTitle(title);
    }

    /** Layout parameters for a custom action bar view; the platform action bar accepts them as they are. */
    public static class LayoutParams extends android.app.ActionBar.LayoutParams {

        public LayoutParams(int width, int height, int gravity) {
            super(width, height, gravity);
        }
    }
}
