/*
 * Waits for an animation to finish, then shows an untitled alert on the owner's activity with the
 * stored message. Its positive button dismisses the dialog and its negative button has no
 * listener.
 */
package app.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * on animation end confirm listener
 */
final class AnimationEndConfirmListener2 extends AnimatorListenerAdapter {

    private ConfirmDialogHost owner;
    private String message;

    AnimationEndConfirmListener2(final ConfirmDialogHost owner, String message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public final void onAnimationEnd(final Animator animation) {
        super.onAnimationEnd(animation);
        AlertDialogHelper.showAlertDialog(this.owner.activity, "", message, "確認", new DismissClickListener8(this), "取消", null);
    }
}
