/*
 * Keeps app-level records in a private preferences file. The constructor stores the highest
 * version code seen. saveRegisterDate stores the current time as minute-precision text, and
 * getRegisterDate reads that text back as epoch milliseconds.
 */
package app.ui;

import android.content.SharedPreferences;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class AppMigration {

    public static AppMigration instance;

    private SharedPreferences prefs;

    public AppMigration() {
        TorlanixApplication app = TorlanixApplication.getInstance();
        prefs = app.getSharedPreferences("com.torlanix.app.migration", 0);

        // For checking app version, set new version to pref.
        int versionCode = AppUiUtils.getVersionCode();
        // The stored value only goes up, so a downgrade or an unchanged version leaves it alone. A
        // fresh install reads 0, so any positive version code gets written.
        if (versionCode > prefs.getInt("appVersionCode", 0)) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt("appVersionCode", versionCode);
            editor.commit();
        }
    }

    public void saveRegisterDate() {
        // Uses the default time zone and the same pattern that getRegisterDate parses, so the two
        // must change together.
        DateFormat df = new SimpleDateFormat("yyyy/MM/dd HH:mm");
        String dateTime = df.format(new Date());

        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("appRegisterDate", dateTime);
        editor.commit();
    }

    public long getRegisterDate() {
        // When no date has been saved, callers get this instant in the default time zone rather
        // than zero.
        String defaultDate = "2013/07/01 00:00";
        String tempDate = prefs.getString("appRegisterDate", defaultDate);
        DateFormat df = new SimpleDateFormat("yyyy/MM/dd HH:mm");
        long diff = 0;
        try {
			java.util.Date d = df.parse(tempDate);
			diff = d.getTime();
		} catch (ParseException e) {
			e.getStackTrace();
		}
        // Stays 0 only when the stored text fails to parse.
        return diff;
    }

}
