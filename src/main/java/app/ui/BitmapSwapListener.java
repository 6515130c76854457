package app.ui;

import android.view.View;
import android.view.animation.Animation;

/**
 * Handles the second half of the flip: the bottom flip view turns down showing the next bottom
 * half, which then becomes the shown bottom half.
 */
final class BitmapSwapListener implements Animation.AnimationListener {
    private FlipDigitView flipView;

    BitmapSwapListener(FlipDigitView flipDigitView) {
        this.flipView = flipDigitView;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        this.flipView.bottomFlipView.setImageBitmap(this.flipView.nextBottomBitmap);
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // The flip is done: the fixed bottom view takes the new half, the flip view hides, and the
        // new top half is now the current one for the next flip.
        this.flipView.bottomCurrentView.setImageBitmap(this.flipView.nextBottomBitmap);
        this.flipView.bottomFlipView.setVisibility(View.INVISIBLE);
        this.flipView.currentTopBitmap = this.flipView.nextTopBitmap;
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
