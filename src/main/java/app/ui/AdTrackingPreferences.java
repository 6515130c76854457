/*
 * Saves an ad tracking id to the app's default shared preferences, together with a time one day
 * after the save. Only the activity constructor sets preferences, and saveAdTrackId needs it set.
 */
package app.ui;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;

public final class AdTrackingPreferences {

	private static final String ADTRACK_PREF_KEY = "AdTrackingHelper.adtrackid";
	private static final String ADTRACK_PREF_TIME_KEY = "AdTrackingHelper.timekey";
	public SharedPreferences preferences;
	
	public AdTrackingPreferences(FragmentActivity activity) {
		preferences = PreferenceManager.getDefaultSharedPreferences(activity);
	}

	public final void saveAdTrackId(String adTrackId) {
		SharedPreferences.Editor preferencesEditer = preferences.edit();
		preferencesEditer.putString(ADTRACK_PREF_KEY, adTrackId);
		// 1000*60*60*24 is 86,400,000 ms, which still fits in an int, so the stored long is the
		// current time plus exactly one day.
		preferencesEditer.putLong(ADTRACK_PREF_TIME_KEY, System.currentTimeMillis() + (1000 * 60 * 60 * 24));
		preferencesEditer.commit();
	}

	public AdTrackingPreferences() {
	}
}
