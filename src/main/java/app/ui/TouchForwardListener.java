package app.ui;

import android.view.MotionEvent;
import android.view.View;

/**
 * Hands the web view's touches to the card's gesture detector (a single tap opens the full page)
 * and leaves them to the web view as well, so scrolling still works.
 */
final class TouchForwardListener implements View.OnTouchListener {
    private ProductPlusWebHolder holder;

    TouchForwardListener(ProductPlusWebHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        holder.gestureDetector.onTouchEvent(event);
        // Returning false leaves the event unconsumed, so the detector only watches while the web
        // view still scrolls.
        return false;
    }
}
