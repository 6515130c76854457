package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

/**
 * Generic fragment launch helper.
 */
public final class FragmentLaunch implements LaunchTarget {

    /**
     * The Container id.
     */
    public int containerId;

    /**
     * Fragment to be added.
     */
    public Fragment fragment;

    /**
     * If to add to backstack, default false.
     */
    public boolean addToBackStack = false;

    /**
     * The Fragment tag.
     */
    private String fragmentTag = null;

    /**
     * The Back stack name.
     */
    private String backStackName = null;

    /**
     * The Enter anim.
     */
    public int enterAnim = -1;

    /**
     * The Exit anim.
     */
    public int exitAnim = -1;

    /**
     * The Pop enter anim.
     */
    public int popEnterAnim = -1;

    /**
     * The Pop exit anim.
     */
    public int popExitAnim = -1;

    @Override
    public final LaunchTarget markReady() {
        ready = true;
        return this;
    }

    private boolean ready = false;

    @Override
    public final void launch(Context context) {
        // Only a FragmentActivity can host the transaction; any other Context makes this a no-op.
        if (context instanceof FragmentActivity) {
            FragmentTransaction tran = ((FragmentActivity) context).getSupportFragmentManager().beginTransaction();
            // Custom animations apply only when all four ids are set.
            if (enterAnim != -1 && exitAnim != -1 && popEnterAnim != -1 && popExitAnim != -1) {
                tran.setCustomAnimations(enterAnim, exitAnim, popEnterAnim, popExitAnim);
            }
            tran.replace(containerId, fragment);
            if (addToBackStack) {
                // Back-stack entries are unnamed, so a back press returns to the previous
                // fragment.
                tran.addToBackStack(null);
            } else {
                ((FragmentActivity) context).getSupportFragmentManager().popBackStackImmediate(null,
                        FragmentManager.POP_BACK_STACK_INCLUSIVE);
            }
            // Allowing state loss means launching after onSaveInstanceState does not throw, though
            // the change may be lost on restore.
            tran.commitAllowingStateLoss();
        }
    }

    @Override
    public final boolean isReady() {
        return ready;
    }

    /**
     * With back button.
     *
     * @return the fragment launch
     */
    public final FragmentLaunch withBackButton() {
        if (fragment == null) {
            return this;
        }
        Bundle b = fragment.getArguments();
        // A new Bundle is created when the fragment has none, and is then set back on the
        // fragment.
        if (b == null) {
            b = new Bundle();
        }
        ActionBarController.putBackMode(b);
        fragment.setArguments(b);
        return this;
    }

}
