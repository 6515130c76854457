/*
 * Holds the extra keys for redirect intents and looks up the activity class stored under
 * ACTIVITY_EXTRA.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;

public final class RedirectIntentHelper {
    public static String ACTIVITY_EXTRA;
    public static String HAS_PARENT_EXTRA;
    public Intent intent;

    static {
        ACTIVITY_EXTRA = "com.torlanix.redirect.activity";
        HAS_PARENT_EXTRA = "com.torlanix.redirect.hasparent";
    }

    /**
     * Returns the activity class stored in the redirect extras.
     */
    public static Class<?> getRedirectClass(Intent intent) {
        // If the intent has no extras, getExtras returns null and this line throws. A stored value
        // that is not a Class throws ClassCastException.
        Bundle extras = intent.getExtras();
        Class<?> cls = (Class) extras.get(ACTIVITY_EXTRA);
        return cls;
    }
}
