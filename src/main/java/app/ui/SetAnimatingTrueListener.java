package app.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Marks a sale page exit animation as running by setting the activity's exiting flag when the
 * animation starts.
 */
final class SetAnimatingTrueListener extends AnimatorListenerAdapter {

    private SalePageActivity fragment;

    SetAnimatingTrueListener(SalePageActivity salepageactivity) {
        fragment = salepageactivity;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        super.onAnimationStart(animator);
        // Paired with the end listener, which resets the flag and finishes the activity.
        fragment.exiting = true;
    }
}
