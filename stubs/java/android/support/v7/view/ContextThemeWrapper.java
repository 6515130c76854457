// Stand-in for the Android Support Library's ContextThemeWrapper: the platform android.view.ContextThemeWrapper under the support name.
package android.support.v7.view;

import android.content.Context;

/**
 * The library's class extends ContextWrapper.
 */
public class ContextThemeWrapper extends android.view.ContextThemeWrapper {

    public ContextThemeWrapper(Context base, int themeResId) {
        super(base, themeResId);
    }
}
