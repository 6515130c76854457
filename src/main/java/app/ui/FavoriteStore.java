/*
 * Persists favorites in the private "FavoritePreference" shared preferences file as one integer
 * entry per sale page id, keyed by the id's string form.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;

import com.torlanix.data.model.trace.TraceSalePage;

import java.util.ArrayList;

/**
 * 我的收藏清單項目。
 */
public final class FavoriteStore {
    public SharedPreferences preferences;

    public FavoriteStore(Context context) {
        this.preferences = context.getSharedPreferences(
            "FavoritePreference",
            0);
    }

    public final void saveFavorites(ArrayList<TraceSalePage> favorites) {
        SharedPreferences.Editor editor = this.preferences.edit();
        // Clearing first makes each save replace the earlier set rather than merge with it;
        // duplicate ids share a key and collapse into one entry.
        editor.clear();

        for (TraceSalePage favorite : favorites) {
            editor.putInt(String.valueOf(favorite.SalePageId), favorite.SalePageId);
        }

        editor.apply();
    }

    public FavoriteStore() {
    }
}
