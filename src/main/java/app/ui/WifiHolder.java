/*
 * Looks up the system WifiManager once through the "wifi" service name and keeps it for callers.
 */
package app.ui;

import android.content.ContextWrapper;
import android.net.wifi.WifiManager;

public final class WifiHolder {
    public WifiManager wifiManager;

    public WifiHolder(ContextWrapper contextWrapper) {
        wifiManager = (WifiManager) contextWrapper.getSystemService("wifi");
    }
}
