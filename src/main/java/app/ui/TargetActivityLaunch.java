/*
 * Starts ContentHolderActivity with the target class as a name string and the extras as one nested
 * Bundle extra. Flags and action are added only when they differ from -1 or null. As in
 * ActivityLaunch, a low-memory check opens LowMemoryActivity with a toast and then starts the
 * target anyway. The transition applies only when both animation ids are set and the context is an
 * Activity.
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
public final class TargetActivityLaunch implements LaunchTarget {

    /**
     * The target class to show.
     */
    public Class<?> targetClass;

    /**
     * The Action.
     */
    public String action;

    /**
     * The Extras.
     */
    public Bundle extras = null;

    /**
     * The Flags.
     */
    private int flags = -1;

    /**
     * The Enter anim.
     */
    public int enterAnim = -1;

    /**
     * The Exit anim.
     */
    public int exitAnim = -1;

    /**
     * The Ready.
     */
    private boolean ready = false;

    @Override
    public final LaunchTarget markReady() {
        ready = true;
        return this;
    }

    @Override
    public final void launch(Context context) {
        Intent i = new Intent(context, ContentHolderActivity.class);

        if (targetClass != null) {
            // The target class travels only as its fully qualified name.
            i.putExtra("com.torlanix.extra.targetName", targetClass.getName());
        }
        if (extras != null) {
            i.putExtra("com.torlanix.extra.targetArguments", extras);
        }
        if (flags != -1) {
            i.setFlags(flags);
        }
        if (action != null) {
            i.setAction(action);
        }
        // There is no return here, so both activities start, LowMemoryActivity first.
        if (AccountManager.isLowMemory()) {
            Intent intent = new Intent(context, LowMemoryActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
            Toast.makeText(context, "Low Memory", Toast.LENGTH_SHORT).show();
        }
        context.startActivity(i);
        if (enterAnim != -1 && exitAnim != -1 && context instanceof Activity) {
            ((Activity) context).overridePendingTransition(enterAnim, exitAnim);
        }
    }

    @Override
    public final boolean isReady() {
        return ready;
    }
}
