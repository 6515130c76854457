// Stand-in for the Android Support Library's ViewCompat: forwards to the platform View methods.
package android.support.v4.view;

import android.view.View;

public class ViewCompat {

    public static void setElevation(View view, float elevation) {
        view.setElevation(elevation);
    }

    public static float getTranslationY(View view) {
        return view.getTranslationY();
    }

    public static boolean canScrollVertically(View view, int direction) {
        return view.canScrollVertically(direction);
    }
}
