package app.ui;

import android.animation.AnimatorListenerAdapter;

/**
 * Listener for the phone field's shake in PhoneVerifyFragment's retry: the dialog is already
 * shown, so nothing follows the animation.
 */
final class NoopAnimatorListener extends AnimatorListenerAdapter {
    private PhoneVerifyFragment host;

    /**
     * No callback is overridden, so every animator event is ignored.
     */
    NoopAnimatorListener(PhoneVerifyFragment host) {
        this.host = host;
    }
}
