package app.ui;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.Map;

/**
 * Records the app's marketing events (checkout, purchase), the app's pauses and the push token in
 * the tracker's own preference file, appsflyer-data, beside the installation id
 * (AppsFlyerInstallationId).
 */
public final class AppsFlyerTracker {

    static final String PREFS = "appsflyer-data";

    private static final AppsFlyerTracker instance = new AppsFlyerTracker();

    public static AppsFlyerTracker getInstance() {
        return instance;
    }

    /**
     * Counts the event and keeps its latest values, as JSON, under the event's name.
     */
    public final void trackEvent(Context context, String eventName, Map<String, Object> eventValues) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // An event never seen counts 0, so its first call stores 1.
        int count = prefs.getInt("eventCount_" + eventName, 0);
        // A null values map stores null, which removes that event's earlier values.
        prefs.edit()
                .putInt("eventCount_" + eventName, count + 1)
                .putString("eventValues_" + eventName, eventValues != null ? new Gson().toJson(eventValues) : null)
                .apply();
    }

    /**
     * Notes when the app went to the background.
     */
    static void trackAppPaused(Context context) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putLong("appPausedTime", System.currentTimeMillis())
                .apply();
    }

    /**
     * Keeps the push token and instance id that GcmTokenRegistrar put in the properties.
     */
    static void saveGcmToken(Context context) {
        Object token = AppSettings2.getInstance().properties.get("GCM_TOKEN");
        Object instanceId = AppSettings2.getInstance().properties.get("GCM_INSTANCE_ID");
        // A property that is not set stores null, which removes the token kept before.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putString("gcmToken", token != null ? String.valueOf(token) : null)
                .putString("gcmInstanceId", instanceId != null ? String.valueOf(instanceId) : null)
                .apply();
    }
}
