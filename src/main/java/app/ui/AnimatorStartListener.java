/*
 * Animator listener that makes the button container, reached through the search panel hide
 * listener's owner, visible the moment an animation starts, so it shows throughout the animation.
 */
package app.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class AnimatorStartListener extends AnimatorListenerAdapter
{
  private SearchPanelHideListener owner;

  AnimatorStartListener(SearchPanelHideListener paramSearchPanelHideListener)
  {
    this.owner = paramSearchPanelHideListener;
  }

  public final void onAnimationStart(Animator paramAnimator)
  {
    super.onAnimationStart(paramAnimator);
    this.owner.owner.buttonContainer.setVisibility(View.VISIBLE);
  }
}
