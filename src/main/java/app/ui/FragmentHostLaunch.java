/*
 * Always starts LoginActivity, carrying fragmentClass as a name string and the extras as one
 * nested Bundle extra, plus optional flags and action. Under low memory it opens LowMemoryActivity
 * with a toast and stops there. Otherwise it starts the host, applies the transition when both ids
 * are set, and finishes a calling LoginActivity.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

/**
 * Generic fragment launch helper.
 */
public final class FragmentHostLaunch implements LaunchTarget {

    public Class<?> targetClass;
    public Class<?> fragmentClass;
    public String action;
    public Bundle extras = null;
    public int flags = -1;
    public int enterAnim = -1;
    public int exitAnim = -1;
    private boolean ready = false;

    @Override
    public final LaunchTarget markReady() {
        ready = true;
        return this;
    }

    @Override
    public final void launch(Context context) {
        Intent i = new Intent(context, LoginActivity.class);

        if (fragmentClass != null) {
            // Only the class name travels in the Intent, as a String extra.
            i.putExtra("com.torlanix.extra.realFragmentName", fragmentClass.getName());
        }
        if (extras != null) {
            // Extras are nested under a single key rather than merged into the Intent's own
            // extras.
            i.putExtra("com.torlanix.extra.targetArguments", extras);
        }
        if (flags != -1) {
            i.setFlags(flags);
        }
        if (action != null) {
            i.setAction(action);
        }
        if (AccountManager.isLowMemory()) {
            Intent intent = new Intent(context, LowMemoryActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
            Toast.makeText(context, "Low Memory", Toast.LENGTH_SHORT).show();
            // Unlike ActivityLaunch, this returns, so the host is not started and no transition or
            // finish happens.
            return;
        }
        context.startActivity(i);
        if (enterAnim != -1 && exitAnim != -1 && context instanceof Activity) {
            ((Activity) context).overridePendingTransition(enterAnim, exitAnim);
        }
        // Finishing a LoginActivity caller after the start removes it from the back stack once the
        // new one is on top.
        if (context instanceof LoginActivity) {
            ((LoginActivity) context).finish();
        }
    }

    @Override
    public final boolean isReady() {
        return ready;
    }
}
