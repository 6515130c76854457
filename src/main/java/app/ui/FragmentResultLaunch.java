package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

/**
 * Activity launch helper that starts from a fragment for a result.
 */
public final class FragmentResultLaunch implements LaunchTarget {

    /**
     * The Target fragment.
     */
    public ShoppingCartFragment targetFragment;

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
     * Enter animation id, both enterAnim & exitAnim must be set simultaneously.
     */
    public int enterAnim = -1;

    /**
     * Exit animation id, both enterAnim & exitAnim must be set simultaneously.
     */
    public int exitAnim = -1;

    /**
     * The  Request Code .
     */
    public int requestCode = 0;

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
        // Opens ContentHolderActivity for a result, routing the reply to targetFragment with
        // requestCode.
        Intent i = new Intent(context, ContentHolderActivity.class);

        if (targetClass != null) {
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
        // The low-memory screen is also started here; the result request still follows.
        if (AccountManager.isLowMemory()) {
            Intent intent = new Intent(context, LowMemoryActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
            Toast.makeText(context, "Low Memory", Toast.LENGTH_SHORT).show();
        }
        ((FragmentActivity) context).startActivityFromFragment(targetFragment, i, requestCode);
        if (enterAnim != -1 && exitAnim != -1 && context instanceof Activity) {
            ((Activity) context).overridePendingTransition(enterAnim, exitAnim);
        }
    }

    @Override
    public final boolean isReady() {
        return ready;
    }
}
