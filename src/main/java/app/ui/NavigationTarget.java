/*
 * Callers fill the public fields and then call launch, which copies each field that is set into an
 * Intent, may start a low-memory screen first, and then applies transition animations. markReady
 * and isReady only set and read a flag, and launch never checks it.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

/**
 * Describes a screen launch routed through ContentHolderActivity, which receives the target class
 * name and arguments as extras.
 */
public final class NavigationTarget implements LaunchTarget {
    public String action;

    public Class<?> targetClass;
    public Bundle arguments = null;
    /**
     * A value of -1 means "not set": no flags are put on the Intent, and on the animation fields
     * it skips the transition override.
     */
    private int flags         = -1;
    public int enterAnim      = -1;
    public int exitAnim       = -1;
    private boolean handled   = false;

    @Override
    public final LaunchTarget markReady() {
        handled = true;
        return this;
    }

    @Override
    public final boolean isReady() {
        return handled;
    }

    @Override
    public final void launch(final Context context) {
        Intent i = new Intent(context, ContentHolderActivity.class);

        if (targetClass != null) {
            i.putExtra("com.torlanix.extra.targetName", targetClass.getName());
        }

        if (arguments != null) {
            i.putExtra("com.torlanix.extra.targetArguments", arguments);
        }

        if (flags != -1) {
            i.setFlags(flags);
        }

        if (action != null) {
            i.setAction(action);
        }

        //Add Low Memory Single Activity
        if(AccountManager.isLowMemory()){
            // When memory is reported low, a separate screen is started with CLEAR_TOP and a toast
            // is shown, and the target Intent is still started afterwards.
            Intent lowMemory = new Intent(context, LowMemoryActivity.class);
            lowMemory.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(lowMemory);
            Toast.makeText(context,"Low Memory",Toast.LENGTH_SHORT).show();
        }

        context.startActivity(i);

        // Transitions are overridden only when both animations are set and the context is an
        // Activity.
        if (enterAnim != -1 && exitAnim != -1 && context instanceof Activity) {
            ((Activity) context).overridePendingTransition(enterAnim, exitAnim);
        }
    }
}
