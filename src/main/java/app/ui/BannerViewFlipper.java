/*
 * Rotates banner pages with slide animations, turns horizontal flings into page changes, and
 * paints a row of page dots on top. Touch events feed a GestureDetector whose FlingGestureListener
 * reads this flipper's animation fields and calls showNext or showPrevious. FlipperLayoutListener
 * starts or stops auto-flipping after the first layout that has children. Every touch also asks
 * the parent ViewPager, when one is set, not to intercept.
 */
package app.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ViewFlipper;

import com.crashlytics.android.Crashlytics;

// custom banner flipper content view
public class BannerViewFlipper extends ViewFlipper {

    /**
     * Both touch handlers feed every event to this detector, which init() builds around
     * gestureListener.
     */
    private GestureDetector gestureDetector;

    /**
     * These are public so FlingGestureListener can pick the pair that matches the swipe direction.
     */
    public Animation slideInNext, slideOutNext, slideInPrevious, slideOutPrevious;

    private FlingGestureListener gestureListener;

    /**
     * Optional; when set, every touch asks it to stop intercepting.
     */
    private ViewPager parentPager;

    private Paint indicatorPaint;

    /**
     * Distance in pixels from the bottom edge to the lowest point of the dots.
     */
    private float indicatorPaddingBottom;

    private int indicatorGravity;

    /**
     * Gates every startFlipping() call, including the calls from touch release and from
     * FlipperLayoutListener.
     */
    private boolean autoFlippable;

    public BannerViewFlipper(Context context) {
        super(context);

        gestureListener = new FlingGestureListener(this);
        indicatorPaint = new Paint();
        indicatorPaddingBottom = 10;
        autoFlippable = true;
        indicatorGravity = IndicatorGravity.GRAVITY_CENTER;

        init();
    }

    @TargetApi(android.os.Build.VERSION_CODES.HONEYCOMB)
    public BannerViewFlipper(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        gestureListener = new FlingGestureListener(this);
        indicatorPaint = new Paint();
        indicatorPaddingBottom = 10;
        autoFlippable = true;
        indicatorGravity = IndicatorGravity.GRAVITY_CENTER;

        init();
    }

    public void setIsAutoFlippable(boolean on) {
        autoFlippable = on;
    }

    private void init() {
        // slide animation
        slideInNext = AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_next);
        slideOutNext = AnimationUtils.loadAnimation(getContext(), R.anim.slide_out_next);
        slideInPrevious = AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_previous);
        slideOutPrevious = AnimationUtils.loadAnimation(getContext(), R.anim.slide_out_previous);

        gestureDetector = new GestureDetector(getContext(), gestureListener);
        setInAnimation(slideInNext);
        setOutAnimation(slideOutNext);

        // Layout-change listeners exist only from API 11; below that, only a touch release in this
        // class starts flipping.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            addOnLayoutChangeListener(new FlipperLayoutListener(this));
        }
    }

    public void setFlipperBackgroundColor(int color) {
        this.setBackgroundColor(color);
    }

    public void setParentViewPager(ViewPager p) {
        parentPager = p;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // This runs before any child sees the event, so the pager cannot take over a horizontal
        // drag.
        if(parentPager != null)
            parentPager.requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void startFlipping() {
        if(autoFlippable)
            super.startFlipping();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        try {
            if(parentPager != null)
                parentPager.requestDisallowInterceptTouchEvent(true);
            // Down, and every action other than release, pauses rotation so the page cannot change
            // under a finger; release resumes it only when there are at least two pages.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    stopFlipping();
                    break;

                case MotionEvent.ACTION_UP:
                    if(getChildCount() > 1)
                        startFlipping();
                    else
                        stopFlipping();
                    break;

                default:
                    stopFlipping();
                    break;
            }
            // The detector's answer decides interception: once the fling listener reports the
            // gesture as handled, the flipper takes it from its children.
            return gestureDetector.onTouchEvent(event);
        } catch (IllegalArgumentException e) {
            // A malformed event stream is logged to Crashlytics and swallowed, and returning false
            // leaves the event to the children.
            Crashlytics.logException(new Exception("BannerViewFlipper_onInterceptTouchEvent: " + e));
            e.printStackTrace();
        }

        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
            if(parentPager != null)
                parentPager.requestDisallowInterceptTouchEvent(true);
            return gestureDetector.onTouchEvent(event);
        } catch (IllegalArgumentException e) {
            Crashlytics.logException(new Exception("BannerViewFlipper_onTouchEvent: " + e));
            e.printStackTrace();
        }

        return false;
    }

    public void setIndicatorGravity(int gravity) {
        indicatorGravity = gravity;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // The dots are drawn after the children so they sit on top; a single page or GRAVITY_NONE
        // draws no dots.
        if(getChildCount() > 1 && indicatorGravity != IndicatorGravity.GRAVITY_NONE) {
            float measure = getWidth();
            // Dot centres are 35 px apart, and each dot has a radius of 10.
            float radiusWithIntervalSpace = 25f + 10f;

            float startEnd;
            if(indicatorGravity == IndicatorGravity.GRAVITY_END) {
                // End: a width of 1080 with 3 pages puts the first centre at 1080 - 105 = 975 and
                // the last at 1045.
                startEnd = measure - getChildCount() * radiusWithIntervalSpace;
            } else if(indicatorGravity == IndicatorGravity.GRAVITY_START) {
                // Start: the first centre sits on the left edge, so half of that dot falls outside
                // the view.
                startEnd = 0f;
            } else {
                // Centre: a width of 1080 with 3 pages gives 540 - (105 - 15) / 2 + 10 = 505, so
                // the centres fall at 505, 540 and 575.
                startEnd = measure / 2f - (getChildCount() * radiusWithIntervalSpace - 15f) / 2f + 10f;
            }

            float cy = getHeight() - indicatorPaddingBottom - 10f;

            canvas.save();

            for (int i = 0; i < getChildCount(); i++) {
                // The shown page's dot is white and the others are a translucent grey.
                if(i == getDisplayedChild()) {
                    indicatorPaint.setColor(Color.WHITE);
                    canvas.drawCircle(startEnd, cy, 10f, indicatorPaint);
                } else {
                    indicatorPaint.setColor(Color.argb(100, 137, 137, 137));
                    canvas.drawCircle(startEnd, cy, 10f, indicatorPaint);
                }
                startEnd += radiusWithIntervalSpace;
            }

            canvas.restore();
        }
    }

    public void setIndicatorPaddingBottom(float paddingBottom) {
        this.indicatorPaddingBottom = paddingBottom;
    }

    public static final class IndicatorGravity {
        public static final int GRAVITY_END = 1;
        public static final int GRAVITY_CENTER = 2;
        public static final int GRAVITY_START = 3;
        public static final int GRAVITY_NONE = 4;
    }

}
