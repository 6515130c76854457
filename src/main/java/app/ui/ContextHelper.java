package app.ui;

import android.content.Context;

/**
 * Keeps the application context of the context it is made from (AppCheckHelper.createContextHelper).
 */
public final class ContextHelper {
    public final Context context;

    public ContextHelper(Context context) {
        // Only the application context is kept, so a passed-in activity is not held after it ends.
        this.context = context.getApplicationContext();
    }
}
