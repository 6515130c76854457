// Stand-in for the Android Support Library's ContextCompat: resource lookups through the platform Context.
package android.support.v4.content;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class ContextCompat {

    public static final int getColor(Context context, int id) {
        return context.getColor(id);
    }

    public static final Drawable getDrawable(Context context, int id) {
        return context.getDrawable(id);
    }
}
