package app.ui;

import android.app.ActivityManager;
import android.content.Context;

/**
 * Answers whether the system reports low memory; the screen launchers then bring up the
 * single-activity (LowMemoryActivity) home first.
 */
public final class AccountManager {

    private AccountManager() {
    }

    /**
     * The system's low-memory flag (ActivityManager.MemoryInfo.lowMemory) for the application's
     * process; false when it cannot be read.
     */
    public static boolean isLowMemory() {
        // Without an application instance there is no context to ask the system, so this answers
        // false.
        TorlanixApplication app = TorlanixApplication.getInstance();
        if (app == null) {
            return false;
        }
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return false;
        }
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        // getMemoryInfo fills the passed object in place; lowMemory is the system's own judgement
        // and is read only after the call returns.
        am.getMemoryInfo(info);
        return info.lowMemory;
    }
}
