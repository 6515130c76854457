/*
 * Animator listener that holds a LoginVerifyFragment but overrides no callbacks, so every
 * animation event is ignored.
 */
package app.ui;

import android.animation.AnimatorListenerAdapter;

final class OwnerAnimatorListener extends AnimatorListenerAdapter {
    private LoginVerifyFragment owner;

    OwnerAnimatorListener(LoginVerifyFragment owner) {
        super();
        this.owner = owner;
    }
}
