package app.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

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
    this.owner.owner.buttonContainer.setVisibility(0);
  }
}
