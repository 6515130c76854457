/*
 * When the animation ends, shows an alert built from the host's activity with the
 * error_bought_not_support text. A DialogDismissListener7 follows the first label, and null
 * follows the second.
 */
package app.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class ConfirmDialogListener2 extends AnimatorListenerAdapter {
  private ConfirmDialogHost owner;

  ConfirmDialogListener2(ConfirmDialogHost owner) {
    super();
    this.owner = owner;
  }

  @Override public final void onAnimationEnd(Animator animator) {
    super.onAnimationEnd(animator);
    AlertDialogHelper.showAlertDialog(owner.activity, "", owner.activity.getString(R.string.error_bought_not_support),
      "確認", new DialogDismissListener7(this), "取消", null);
  }
}
