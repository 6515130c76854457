package app.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

 /**
  * Shows a confirm dialog with the given message once an animation ends.
  */
 final class AnimationEndListener extends AnimatorListenerAdapter {
    private PhoneInputFragment host;
    private String message;

    AnimationEndListener(PhoneInputFragment activity, String msg) {
        this.host = activity;
        this.message = msg;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // Confirm goes back to the previous step of the flow (DialogDismissListener3); cancel has no
        // listener, so it only closes the dialog.
        AlertDialogHelper.showAlertDialog(host.activity, "", this.message, "確認", new DialogDismissListener3(host), "取消", null);
    }
}
