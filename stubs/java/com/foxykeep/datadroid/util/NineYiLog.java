// Stand-in for the datadroid library class NineYiLog.
package com.foxykeep.datadroid.util;

import android.util.Log;

/**
 * Logging helper writing to android.util.Log; debug output is written only while logging is enabled,
 * errors always.
 */
public final class NineYiLog {

    private static volatile boolean loggable;

    private NineYiLog() {
    }

    public static void setIsLoggable(boolean isLoggable) {
        loggable = isLoggable;
    }

    public static void d(String tag, String message) {
        if (loggable) {
            Log.d(tag, message);
        }
    }

    public static void e(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }
}
