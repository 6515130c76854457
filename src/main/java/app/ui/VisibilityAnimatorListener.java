/*
 * Keeps the FadeHandler's controls layout visible while an animation runs. Start makes it visible,
 * and cancel restores full opacity and visibility. End and repeat do nothing, so the state the
 * animation leaves at its end stays as it is.
 */
package app.ui;

import android.animation.Animator;
import android.view.View;

final class VisibilityAnimatorListener implements Animator.AnimatorListener {
  private ProductPlusWebActivity.FadeHandler target;

  VisibilityAnimatorListener(ProductPlusWebActivity.FadeHandler target) {
    super();
    this.target = target;
  }

  public final void onAnimationCancel(Animator animator) {
    this.target.controlsLayout.setAlpha(1F);
    this.target.controlsLayout.setVisibility(View.VISIBLE);
  }

  public final void onAnimationEnd(Animator animator) {
  }

  public final void onAnimationRepeat(Animator animator) {
  }

  public final void onAnimationStart(Animator animator) {
    this.target.controlsLayout.setVisibility(View.VISIBLE);
  }
}
