/*
 * Holds the app's SharedPreferences file, opened once in the constructor with mode 0
 * (MODE_PRIVATE).
 */
package app.ui;

import android.content.SharedPreferences;

public final class PreferenceHolder
{
    private TorlanixApplication context;

    public SharedPreferences preferences;

    public PreferenceHolder(TorlanixApplication context1)
    {
        this.context = context1;
        preferences = context.getSharedPreferences("com.torlanix.shared.preference", 0);
    }
}
