package app.ui;

import android.util.Log;

/**
 * Writes network log lines to the platform log.
 */
public final class NetworkLogger implements AppLogger {

    NetworkLogger(byte unused) {
    }

    @Override
    public void log(String message) {
        // Logged at debug level under the tag "Network".
        Log.d("Network", message);
    }
}
