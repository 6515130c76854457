/*
 * Wraps the app's private shared preference file in a PreferenceStore that only create can build.
 * It also holds static helpers that read a boolean defaulting to false and flip it.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceHelper2 {
	private static final String logTag = PreferenceHelper2.class.getSimpleName();

	public static final class PreferenceStore {
		public SharedPreferences preferences;

		private PreferenceStore(TorlanixApplication app) {
			preferences = app
					.getSharedPreferences("com.torlanix.shared.preference", Context.MODE_PRIVATE);
		}

		/**
		 * Writes the inverse of getBoolean's result synchronously with commit. A missing or
		 * non-boolean key reads as false, so toggling it stores true.
		 */
		static void toggle(String key, SharedPreferences preferences) {
			boolean current = getBoolean(key, preferences);
			preferences
					.edit()
					.putBoolean(key, !current)
					.commit();
		}

		public static boolean getBoolean(String key, SharedPreferences preferences)
		{
			boolean result = false;
			// A non-boolean value under the key throws here, and result stays false.
			try {
				result = preferences.getBoolean(key, false);
			} catch (ClassCastException e) {
				String tag = logTag;
			}
			return result;
		}
	}

	public static PreferenceStore create(TorlanixApplication app) {
		return new PreferenceStore(app);
	}
}
