package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.Date;

/**
 * Remembers when the shop's category and promotion data ("CBC") was last fetched, so the side bar
 * only refreshes it once UPDATE_INTERVAL has passed.
 */
public final class ShareTimeStore {

    /** Milliseconds after which the stored data is refreshed (one hour). */
    public static final long UPDATE_INTERVAL = 60L * 60L * 1000L;

    private static final String TIME_KEY = "CBC.time";

    public SharedPreferences preferences;

    public ShareTimeStore(Context context) {
        this.preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /** Stores the current time as the last fetch time. */
    public final void saveCurrentTime() {
        // The time is stored as epoch milliseconds. apply updates memory at once and writes to
        // disk later. A fetch saved at T is due again at T + 3,600,000.
        this.preferences.edit().putLong(TIME_KEY, new Date().getTime()).apply();
    }
}
