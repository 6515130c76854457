package app.ui;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The tracker's run-time properties (GCM_TOKEN, GCM_INSTANCE_ID, shouldLog ...), shared by the
 * whole app.
 */
public final class AppSettings2 {

    private static final AppSettings2 instance = new AppSettings2();

    /**
     * Whether the home screen (HomeFragment2) shows the branding navigator panel above its tabs;
     * this build has it off.
     */
    public static boolean IS_NAVIGTION_ENABLED = false;

    /**
     * Threads may read and write it without locking. ConcurrentHashMap rejects null keys and
     * values, so a property is cleared by removing it.
     */
    public final Map<String, Object> properties = new ConcurrentHashMap<String, Object>();

    public static AppSettings2 getInstance() {
        return instance;
    }
}
