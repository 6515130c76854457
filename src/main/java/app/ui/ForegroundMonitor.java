package app.ui;

import android.app.Activity;

/**
 * Watches which activity of the app is in the foreground.
 */
public final class ForegroundMonitor {

    /**
     * Never instantiated; only the Listener type is used.
     */
    private ForegroundMonitor() {
    }

    /**
     * Told when an activity of the app comes to the foreground and when it leaves it.
     */
    public interface Listener {
        void onActivityResumed(Activity activity);

        void onActivityPaused(Activity activity);
    }
}
