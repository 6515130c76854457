/*
 * When its animation ends, shows an alert with an empty title and the stored message. Of its two
 * buttons, the first only dismisses the dialog, and the second dismisses it and notifies the
 * fragment's sendCodePresenter.
 */
package app.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class DialogAnimationEndListener extends AnimatorListenerAdapter {
    private String message;
    final PhoneVerifyFragment2 owner;

    DialogAnimationEndListener(PhoneVerifyFragment2 phoneVerifyFragment2, String str) {
        this.owner = phoneVerifyFragment2;
        this.message = str;
    }

    @Override // android.animation.AnimatorListenerAdapter
    public final void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        AlertDialogHelper.showAlertDialog(this.owner.hostActivity, "", this.message, this.owner.hostActivity.getString(2131231180), new DismissClickListener3(this), this.owner.hostActivity.getString(2131231183), new DismissAndNavigateListener(this));
    }
}
