/*
 * Opens, in mode 0 (MODE_PRIVATE), the app's shared preferences file for smart Wi-Fi settings and
 * exposes it directly to callers.
 */
package app.ui;

import android.content.SharedPreferences;

public final class SmartWifiPrefs {
    public SharedPreferences preferences;

    public SmartWifiPrefs(LowMemoryActivity context) {
        preferences = context.getSharedPreferences("com.torlanix.smartwifi.prefs", 0);
    }
}
