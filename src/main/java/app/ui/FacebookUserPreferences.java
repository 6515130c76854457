package app.ui;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The logged-in Facebook user's id and name, as saved after a login (LoginRequestHandler2).
 */
public final class FacebookUserPreferences {

    public final SharedPreferences prefs;

    /**
     * Every instance opens the same private preferences file, "com.torlanix.facebook.user", so a
     * value written through one instance is read by the others.
     */
    public FacebookUserPreferences(Context context) {
        this.prefs = context.getSharedPreferences("com.torlanix.facebook.user", Context.MODE_PRIVATE);
    }
}
