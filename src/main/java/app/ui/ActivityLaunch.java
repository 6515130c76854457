/*
 * Starts an explicit Activity described by public fields the caller fills in. Extras, flags and
 * action go into the Intent only when they differ from their unset markers, null or -1. A
 * low-memory check first opens LowMemoryActivity with a toast, then the target still starts.
 * markReady and isReady only set and report a flag, which launch itself never checks.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

/**
 * Generic Activity launch helper.
 */
public final class ActivityLaunch implements LaunchTarget {

    /**
     * The Action.
     */
    public String action;

    /**
     * The activity class to launch.
     */
    public Class<? extends Activity> activityClass;

    /**
     * The Extras.
     */
    public Bundle extras = null;

    /**
     * The Flags.
     */
    public int flags = -1;

    /**
     * Enter animation id, both enterAnim & exitAnim must be set simultaneously.
     */
    public int enterAnim = -1;

    /**
     * Exit animation id, both enterAnim & exitAnim must be set simultaneously.
     */
    public int exitAnim = -1;

    /**
     * Set once by markReady and never cleared by this class.
     */
    private boolean ready = false;

    @Override
    public final LaunchTarget markReady() {
        ready = true;
        return this;
    }

    @Override
    public final void launch(Context context) {

        Intent i = new Intent(context, activityClass);

        if (extras != null) {
            i.putExtras(extras);
        }
        // -1 means no flags; setFlags replaces the Intent's flags rather than adding to them.
        if (flags != -1) {
            i.setFlags(flags);
        }
        if (action != null) {
            i.setAction(action);
        }
        // There is no return here, so under low memory LowMemoryActivity starts first and the
        // target right after it.
        if (AccountManager.isLowMemory()) {
            Intent intent = new Intent(context, LowMemoryActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
            Toast.makeText(context, "Low Memory", Toast.LENGTH_SHORT).show();
        }
        context.startActivity(i);
        // The transition is overridden only when both animation ids are set and the context is an
        // Activity; an application context skips it.
        if (enterAnim != -1 && exitAnim != -1) {
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                activity.overridePendingTransition(enterAnim, exitAnim);
            }
        }
    }

    @Override
    public final boolean isReady() {
        return ready;
    }
}
