/*
 * Decides once, after the flipper's first layout with children, whether to auto-flip: a single
 * page stops flipping, and more than one starts it.
 */
package app.ui;

import android.view.View;

/**
 * Flipper layout listener.
 */
final class FlipperLayoutListener implements View.OnLayoutChangeListener {

    /**
     * Reference to parent.
     */
    private BannerViewFlipper flipper;

    /**
     * Constructor.
     *
     * @param flipper reference to parent
     */
    FlipperLayoutListener(BannerViewFlipper flipper) {
        this.flipper = flipper;
    }

    @Override
    public final void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // With no children yet, the listener stays registered and waits for a later layout; both
        // other cases unregister it, so it acts once.
        if (flipper.getChildCount() != 0) {
            if(flipper.getChildCount() == 1) {
                flipper.stopFlipping();
                flipper.removeOnLayoutChangeListener(this);
            } else {
                flipper.startFlipping();
                flipper.removeOnLayoutChangeListener(this);
            }
        }
    }

}
