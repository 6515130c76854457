/*
 * Waits for an animation on the phone verification fragment to end, then shows an alert dialog on
 * its host activity. The dialog has the stored message, an empty title, a confirm button that
 * dismisses it and a cancel button with no listener.
 */
package app.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class ConfirmDialogAnimationListener
    extends AnimatorListenerAdapter
{
    private PhoneVerifyFragment2 owner;
    private String message;

    ConfirmDialogAnimationListener(PhoneVerifyFragment2 phoneverifyfragment2, String s)
    {
        super();
        owner = phoneverifyfragment2;
        message = s;
    }

    public final void onAnimationEnd(Animator animator)
    {
        super.onAnimationEnd(animator);
        PhoneVerifyFragment2 phoneverifyfragment2 = owner;
        String s = message;
        DismissDialogListener dismissdialoglistener = new DismissDialogListener(this);
        AlertDialogHelper.showAlertDialog(phoneverifyfragment2.hostActivity, "", s, "\u78ba\u8a8d", dismissdialoglistener, "\u53d6\u6d88", null);
    }

}
