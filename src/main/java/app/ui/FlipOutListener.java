/*
 * Runs the first half of a digit flip. At its start the top flip view shows the outgoing top half
 * while the fixed top view already holds the incoming one beneath it. At its end the top flip view
 * hides and the bottom flip view appears and starts the flip-in animation.
 */
package app.ui;

import android.view.View;
import android.view.animation.Animation;

final class FlipOutListener implements Animation.AnimationListener {
    private FlipDigitView flipView;

    FlipOutListener(FlipDigitView flipDigitView) {
        this.flipView = flipDigitView;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        this.flipView.topFlipView.setImageBitmap(this.flipView.nextTopBitmap);
        this.flipView.topFlipView.setVisibility(View.INVISIBLE);
        this.flipView.bottomFlipView.setVisibility(View.VISIBLE);
        this.flipView.bottomFlipView.startAnimation(this.flipView.flipInAnimation);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        this.flipView.topFlipView.setImageBitmap(this.flipView.currentTopBitmap);
        this.flipView.topCurrentView.setImageBitmap(this.flipView.nextTopBitmap);
        this.flipView.topFlipView.setVisibility(View.VISIBLE);
    }
}
