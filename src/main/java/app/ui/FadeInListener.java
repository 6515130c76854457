package app.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Listener of the zoom buttons' fade in (ProductPlusWebActivity.FadeHandler, message 1): the
 * buttons are made visible as it starts; a cancelled fade leaves them fully shown.
 */
final class FadeInListener extends AnimatorListenerAdapter {
    private ProductPlusWebActivity.FadeHandler target;

    FadeInListener(ProductPlusWebActivity.FadeHandler target) {
        this.target = target;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        this.target.controlsLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        // A cancelled fade can stop part way, so full alpha keeps the buttons from staying half
        // transparent.
        this.target.controlsLayout.setAlpha(1F);
    }
}
