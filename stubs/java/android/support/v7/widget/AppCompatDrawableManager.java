// Stand-in for the Android Support Library's AppCompatDrawableManager: loads drawables through the context's theme.
package android.support.v7.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;

public final class AppCompatDrawableManager {

    private static AppCompatDrawableManager instance;

    private AppCompatDrawableManager() {
    }

    public static synchronized AppCompatDrawableManager get() {
        if (instance == null) {
            instance = new AppCompatDrawableManager();
        }
        return instance;
    }

    public Drawable getDrawable(Context context, int resId) {
        // The library also tints some known drawables; this stub never does.
        return context.getDrawable(resId);
    }
}
