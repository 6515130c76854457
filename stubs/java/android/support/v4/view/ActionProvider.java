// Stand-in for the Android Support Library's ActionProvider: the platform ActionProvider that keeps its context.
package android.support.v4.view;

import android.content.Context;

/**
 * Extends the platform ActionProvider, unlike the library's class, which has no such superclass.
 */
public abstract class ActionProvider extends android.view.ActionProvider {

    private final Context context;

    public ActionProvider(Context context) {
        super(context);
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
