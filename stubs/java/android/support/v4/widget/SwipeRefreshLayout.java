// Stand-in for the Android Support Library's SwipeRefreshLayout: a container whose content, pulled down past a threshold, starts a refresh shown by a spinner.
package android.support.v4.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class SwipeRefreshLayout extends FrameLayout {

    // A pull of this many dips starts a refresh.
    private static final int TRIGGER_DISTANCE_DIP = 64;

    private final ProgressBar progress;
    private final int touchSlop;
    private final float triggerDistance;
    private OnRefreshListener listener;
    private boolean refreshing;
    private boolean beingDragged;
    private float initialDownY;

    public SwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = TRIGGER_DISTANCE_DIP * context.getResources().getDisplayMetrics().density;
        progress = new ProgressBar(context);
        progress.setIndeterminate(true);
        progress.setVisibility(GONE);
        addView(progress, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.CENTER_HORIZONTAL));
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    // Shows or hides the spinner; the listener is told only about refreshes the user pulls for.
    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        progress.setVisibility(refreshing ? VISIBLE : GONE);
        if (refreshing) {
            progress.bringToFront();
        }
    }

    // Whether the spinner shows: a refresh is under way.
    public boolean isRefreshing() {
        return refreshing;
    }

    public void setColorSchemeColors(int... colors) {
        // Only the first colour is used; the library's spinner cycles through every colour given.
        if (colors.length > 0) {
            progress.setIndeterminateTintList(ColorStateList.valueOf(colors[0]));
        }
    }

    // Places the spinner the given distance below the top; scale is not applied.
    public void setProgressViewOffset(boolean scale, int start, int end) {
        ((LayoutParams) progress.getLayoutParams()).topMargin = end;
        progress.requestLayout();
    }

    // Whether the content can still scroll up, in which case a pull scrolls it instead of refreshing.
    public boolean canChildScrollUp() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != progress) {
                return child.canScrollVertically(-1);
            }
        }
        return false;
    }

    private boolean canStartPull() {
        return isEnabled() && !refreshing && !canChildScrollUp();
    }

    private void startPull(MotionEvent ev) {
        initialDownY = ev.getY();
        beingDragged = false;
    }

    // The pull starts once the touch has moved down past the slop.
    private void checkPullStarted(MotionEvent ev) {
        if (!beingDragged && ev.getY() - initialDownY > touchSlop) {
            beingDragged = true;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!canStartPull()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startPull(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                checkPullStarted(ev);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                beingDragged = false;
                break;
            default:
                break;
        }
        return beingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!canStartPull()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startPull(ev);
                return true;
            // Nothing follows the finger while it drags; the library's spinner moves down with the
            // pull.
            case MotionEvent.ACTION_MOVE:
                checkPullStarted(ev);
                return true;
            case MotionEvent.ACTION_UP:
                boolean pulledFarEnough = beingDragged && ev.getY() - initialDownY > triggerDistance;
                beingDragged = false;
                if (pulledFarEnough) {
                    setRefreshing(true);
                    if (listener != null) {
                        listener.onRefresh();
                    }
                }
                return false;
            case MotionEvent.ACTION_CANCEL:
                beingDragged = false;
                return false;
            default:
                return true;
        }
    }

    public interface OnRefreshListener {
        void onRefresh();
    }
}
