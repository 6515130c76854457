package app.ui;

import android.content.Context;
import android.graphics.PointF;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.crashlytics.android.Crashlytics;

/**
 * Showing the galleries of the information.
 */
public class GalleryViewPager extends ViewPager {

    /**
     * Pager lisetener. Which is used to check the condition to scroll the pages.
     */
    public GalleryPagerListener pagerListener;

    /**
     * Set on ACTION_DOWN; MOVE and UP deltas are measured from it.
     */
    private PointF lastDownPoint;

    public GalleryViewPager(Context context) {
        super(context);
    }

    public GalleryViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Compute the delta between an action down point and next point.
     *
     * @param event Touch event.
     * @return Delta between the action down point and next point.
     */
    private float[] computeSwipeDelta(MotionEvent event) {
        // Only the first pointer is tracked; other actions, such as pointer down or cancel, give
        // null.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                lastDownPoint = new PointF(event.getX(0), event.getY(0));
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                PointF currentPoint = new PointF(event.getX(0), event.getY(0));
                // A negative x is a leftward swipe: down at x 300 and a move to 220 gives -80.
                return new float[] {currentPoint.x - lastDownPoint.x, currentPoint.y
                        - lastDownPoint.y};
        }
        return null;
    }

    /**
     * Perform event on the touch data. Compute the delta of the scroll and check if it should scroll to the next
     * page. Considering the scroll state to decide whether to scroll the page.
     * @param event The motion event.
     * @return True or False.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
            // ACTION_UP always reaches the pager, so it sees the release even if the checks below
            // refuse the event.
            if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                super.onTouchEvent(event);
            }

            float[] delta = this.computeSwipeDelta(event);

            // With idle scrolling and currentPage equal to lastPage, every event passes through
            // unfiltered.
            boolean pausePicassoTask = this.pagerListener != null
                    && this.pagerListener.scrollState == ViewPager.SCROLL_STATE_IDLE
                    && this.pagerListener.currentPage == this.pagerListener.lastPage;

            if (pausePicassoTask) {
                return super.onTouchEvent(event);
            }

            // A leftward swipe is passed on only when the listener allows the next page.
            if (delta != null
                    && this.pagerListener != null
                    && this.pagerListener.canScrollNext
                    && delta[0] < 0f) {
                return super.onTouchEvent(event);
            }
            // A rightward swipe needs canScrollPrevious.
            if (delta != null
                    && this.pagerListener != null
                    && this.pagerListener.canScrollPrevious
                    && delta[0] > 0f) {
                return super.onTouchEvent(event);
            }
            // Events without a delta, including ACTION_DOWN, pass when either direction is
            // allowed, so the pager can start tracking.
            if (delta == null
                    && this.pagerListener != null
                    && (this.pagerListener.canScrollPrevious || this.pagerListener.canScrollNext)) {
                return super.onTouchEvent(event);
            }
        } catch (IllegalArgumentException e) {
            // The error is reported, and the event is treated as unhandled.
            Crashlytics.logException(new Exception("TorlanixGalleryViewPager_onTouchEvent: " + e));
            e.printStackTrace();
        }
        // Not consumed; this is also the result when no listener is set.
        return false;
    }

    /**
     * Perform event on the touch data. Calculate the direction and distance of the scroll and check if it should be intercepting children touch event.
     * Considering the scroll state to decide whether to scroll the page.
     * @param event The motion event.
     * @return True if this event should be intercepted or false.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        try {
            // Same rules as onTouchEvent, applied to deciding whether to take touches away from
            // child views.
            if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                super.onInterceptTouchEvent(event);
            }

            float[] delta = this.computeSwipeDelta(event);

            boolean pausePicassoTask = this.pagerListener != null
                    && this.pagerListener.scrollState == ViewPager.SCROLL_STATE_IDLE
                    && this.pagerListener.currentPage == this.pagerListener.lastPage;

            if (pausePicassoTask) {
                try {
                    // In this branch any exception from the pager means no interception.
                    return super.onInterceptTouchEvent(event);
                } catch (Exception e) {
                    return false;
                }
            }

            if (delta != null
                    && this.pagerListener != null
                    && this.pagerListener.canScrollNext
                    && delta[0] < 0f) {
                return super.onInterceptTouchEvent(event);
            }
            if (delta != null
                    && this.pagerListener != null
                    && this.pagerListener.canScrollPrevious
                    && delta[0] > 0f) {
                return super.onInterceptTouchEvent(event);
            }
            if (delta == null
                    && this.pagerListener != null
                    && (this.pagerListener.canScrollPrevious || this.pagerListener.canScrollNext)) {
                return super.onInterceptTouchEvent(event);
            }
        } catch (IllegalArgumentException e) {
            Crashlytics.logException(new Exception("TorlanixGalleryViewPager_onInterceptTouchEvent: " + e));
            e.printStackTrace();
        }
        return false;
    }
}
