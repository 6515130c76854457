/*
 * Waits for an animation to end, then shows the message of the login return code given at
 * construction on the host ChangePasswordFragment. Only onAnimationEnd is overridden, so the other
 * animation callbacks do nothing.
 */
package app.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.torlanix.data.model.login.LoginReturnCode;

/**
 * Listen to login animation end message.
 */
final class LoginAnimationListener extends AnimatorListenerAdapter {

    private ChangePasswordFragment host;
    private LoginReturnCode returnCode;

    LoginAnimationListener(ChangePasswordFragment host, LoginReturnCode returnCode) {
        super();
        this.host = host;
        this.returnCode = returnCode;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        host.showMessage(returnCode.Message);
    }
}
