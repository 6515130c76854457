package app.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.torlanix.data.model.login.LoginReturnCode;

/**
 * Shows the message of a login return code once an animation ends, so the text appears after the
 * animation and not during it.
 */
final class LoginMessageAnimatorListener extends AnimatorListenerAdapter {

    private ChangePasswordFragment view;
    private LoginReturnCode code;

    LoginMessageAnimatorListener(ChangePasswordFragment changepasswordfragment, LoginReturnCode loginreturncode) {
        view = changepasswordfragment;
        code = loginreturncode;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        // code.Message is read only now, when the animation has ended.
        view.showMessage(code.Message);
    }
}
