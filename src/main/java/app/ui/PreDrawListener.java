package app.ui;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;

/**
 * Runs once, before the SKU panel is first drawn: the panel slides up by its measured height while
 * the mask fades in (the reverse of SalePageActivity.onBackPressed).
 */
final class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    private SalePageActivity activity;

    PreDrawListener(SalePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onPreDraw() {
        // Removed first so the slide runs only once. Later pre-draw passes would otherwise restart
        // it.
        this.activity.slidePanel.getViewTreeObserver().removeOnPreDrawListener(this);
        AnimatorSet set = new AnimatorSet();
        set.setDuration(500);
        set.setInterpolator(new DecelerateInterpolator());
        set.playTogether(
                ObjectAnimator.ofFloat(this.activity.slidePanel, "translationY",
                        this.activity.slidePanel.getHeight(), 0),
                ObjectAnimator.ofFloat(this.activity.maskView, "alpha", 0, 1));
        set.start();
        // True lets this first frame draw.
        return true;
    }
}
