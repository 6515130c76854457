package app.ui;

import android.content.ContextWrapper;
import android.content.SharedPreferences;

public final class ThemeHelper
{

	public SharedPreferences preferences;

	public ThemeHelper(ContextWrapper contextWrapper)
	{
		// Mode 0 opens the preferences as private to the app.
		this.preferences = contextWrapper.getSharedPreferences("com.torlanix.theme.helper.ThemePreference", 0);
	}

	/**
	 * Whether the shop's theme is on, as ThemeStatusCallback stored it; off until it is stored.
	 */
	public boolean isThemeEnable()
	{
		return this.preferences.getBoolean("com.torlanix.theme.helper.ThemeEnable", false);
	}

	/**
	 * Leaves preferences null; callers must not read it from an instance made this way.
	 */
	public ThemeHelper()
	{
	}

}
