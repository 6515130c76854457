/*
 * Keeps the announcements the user has put away in default shared preferences. They are stored as
 * one Announcement serialized to JSON under a single key, and its action list serves as the
 * put-away set. getAnnouncement decodes that record, isPutAway scans it for an id, and
 * onAnnouncementSelected appends matching actions and writes the whole record back.
 */
package app.ui;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.torlanix.data.model.appmain.Announcement;
import com.torlanix.data.model.appmain.AnnouncementAction;

/**
 * The announcements put away ("don't show again", or shown once), kept as one Announcement in JSON.
 */
public final class AnnouncementPreferences implements AlertDialogHelper.AnnouncementClickListener {
	public static String announcementKey = "com.announcementsharepreferences.actions";
	public SharedPreferences preferences;

	public AnnouncementPreferences(LowMemoryActivity context) {
		this.preferences = PreferenceManager.getDefaultSharedPreferences(context);
	}

	/**
	 * Returns a new Announcement when the key is absent. Otherwise the JSON is read and parsed
	 * again on each call, so every caller gets its own object.
	 */
	public final Announcement getAnnouncement() {

		// 先搜尋 Preferences

		if (preferences.contains(announcementKey)) {

			String preferenceData = preferences.getString(announcementKey, "");

			return ApiConfig.gson.fromJson(preferenceData, Announcement.class);

		} else {
			return new Announcement();
		}

	}

	/**
	 * Actions with a null id are skipped, so comparing the boxed id with the int cannot throw on
	 * unboxing.
	 */
	public final boolean isPutAway(int announcementId) {
		for (AnnouncementAction action : getAnnouncement().getActions()) {
			if (action.getAnnouncementId() != null && action.getAnnouncementId() == announcementId) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Puts away the announcement's action with the given id.
	 */
	@Override
	public final void onAnnouncementSelected(Announcement announcement, int targetId) {
		Announcement stored = getAnnouncement();
		for (AnnouncementAction action : announcement.getActions()) {
			if (action.getAnnouncementId() != null && action.getAnnouncementId() == targetId && !isPutAway(targetId)) {
				stored.getActions().add(action);
			}
		}
		// The whole record is rewritten even when no action was added; apply() saves in the
		// background.
		preferences.edit().putString(announcementKey, ApiConfig.gson.toJson(stored)).apply();
	}
}
