package app.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Shows the login fragment's message once the phone input has finished shaking, so the dialog
 * never covers a running animation.
 */
final class AnimationEndConfirmListener extends AnimatorListenerAdapter {

    private LoginFragment owner;
    private String message;

    AnimationEndConfirmListener(LoginFragment owner, String message) {
        this.owner = owner;
        this.message = message;
    }

    /**
     * Also runs when the shake is cancelled, because an Animator reports its end after a cancel.
     */
    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // The fragment may have been detached while the input shook.
        if (this.owner.getActivity() == null) {
            return;
        }
        // The confirm button only closes the dialog; cancel passes no listener.
        AlertDialogHelper.showAlertDialog(this.owner.getActivity(), "", this.message, "確認", new DismissClickListener4(this), "取消", null);
    }
}
