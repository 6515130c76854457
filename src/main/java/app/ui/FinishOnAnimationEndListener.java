package app.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Ends a sale page exit animation by clearing the activity's exiting flag and then finishing the
 * activity.
 */
final class FinishOnAnimationEndListener extends AnimatorListenerAdapter {

    private SalePageActivity fragment;

    FinishOnAnimationEndListener(SalePageActivity salepageactivity) {

        fragment = salepageactivity;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {

        super.onAnimationEnd(animator);
        // Cleared before finish so the flag set at animation start does not stay true.
        fragment.exiting = false;
        fragment.finish();
    }
}
