/*
 * Turns horizontal flings on the banner into page changes, first setting the slide animation pair
 * that matches the swipe direction.
 */
package app.ui;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Fling gesture detector listener.
 */
final class FlingGestureListener extends GestureDetector.SimpleOnGestureListener {

    /**
     * Reference to parent.
     */
    private BannerViewFlipper flipper;

    /**
     * Constructor.
     *
     * @param flipper reference to parent
     */
    FlingGestureListener(BannerViewFlipper flipper) {
        super();
        this.flipper = flipper;
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Only horizontal distance counts, with a 50 px threshold: a start x of 300 and end x of
        // 200 give 100, a leftward fling to the next page.
        if (e1.getX() - e2.getX() > 50) {
            BannerViewFlipper vf = flipper;
            // next
            vf.setInAnimation(vf.slideInNext);
            vf.setOutAnimation(vf.slideOutNext);
            vf.showNext();
        } else if (e2.getX() - e1.getX() > 50) {
            BannerViewFlipper vf = flipper;
            // previous
            vf.setInAnimation(vf.slideInPrevious);
            vf.setOutAnimation(vf.slideOutPrevious);
            vf.showPrevious();
        }

        // Returns true even for short flings, so the detector reports every fling as handled.
        return true;
    }

}
