package app.ui;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.torlanix.data.model.appmain.Announcement;

public final class AnnouncementPreferences {
	public static String announcementKey = "com.announcementsharepreferences.actions";
	public SharedPreferences preferences;

	public AnnouncementPreferences(LowMemoryActivity context) {
		this.preferences = PreferenceManager.getDefaultSharedPreferences(context);
	}

	/**
	 * Returns an empty Announcement when nothing has been stored yet.
	 */
	public final Announcement getAnnouncement() {

		// 先搜尋 Preferences

		if (preferences.contains(announcementKey)) {

			String preferenceData = preferences.getString(announcementKey, "");

			// Decodes the stored JSON text with the shared Gson instance.
			return ApiConfig.gson.fromJson(preferenceData, Announcement.class);

		} else {
			return new Announcement();
		}

	}
}
