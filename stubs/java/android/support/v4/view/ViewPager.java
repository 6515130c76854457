// Stand-in for the Android Support Library's ViewPager: shows one adapter page at a time, side by side with its neighbours, switched by swipes or setCurrentItem.
package android.support.v4.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;

public class ViewPager extends ViewGroup {

    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    /**
     * Private here, unlike the library, where this state is public.
     */
    private static final int SCROLL_STATE_SETTLING = 2;

    /**
     * A fixed 250 ms linear settle. The library scales the duration with distance and fling speed,
     * up to 600 ms, and eases it.
     */
    private static final int SETTLE_DURATION = 250;

    private static final class ItemInfo {
        final Object object;
        int position;

        ItemInfo(Object object, int position) {
            this.object = object;
            this.position = position;
        }
    }

    private final ArrayList<ItemInfo> items = new ArrayList<ItemInfo>();
    private PagerAdapter adapter;
    /**
     * The current page is not saved with instance state. The library saves and restores it.
     */
    private int currentItem;
    private int offscreenPageLimit = 1;
    private int pageMargin;
    private OnPageChangeListener pageChangeListener;
    private int scrollState = SCROLL_STATE_IDLE;
    private ValueAnimator settleAnimator;

    private final int touchSlop;
    private float initialMotionX;
    private float initialMotionY;
    private float lastMotionX;

    public ViewPager(Context context) {
        this(context, null);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledPagingTouchSlop();
    }

    public void setAdapter(PagerAdapter adapter) {
        stopSettling();
        if (this.adapter != null) {
            this.adapter.startUpdate(this);
            for (ItemInfo info : items) {
                this.adapter.destroyItem(this, info.position, info.object);
            }
            this.adapter.finishUpdate(this);
            items.clear();
            this.adapter.viewPager = null;
            scrollTo(0, 0);
        }
        this.adapter = adapter;
        currentItem = 0;
        if (adapter != null) {
            adapter.viewPager = this;
            populate();
        }
        requestLayout();
    }

    public PagerAdapter getAdapter() {
        return adapter;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    // Scrolls smoothly to the page once the pager has been laid out, otherwise jumps there.
    public void setCurrentItem(int item) {
        setCurrentItemInternal(item, isLaidOut(), false);
    }

    public void setOffscreenPageLimit(int limit) {
        offscreenPageLimit = Math.max(1, limit);
        populate();
    }

    public void setPageMargin(int marginPixels) {
        pageMargin = marginPixels;
        requestLayout();
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        pageChangeListener = listener;
    }

    private void setCurrentItemInternal(int item, boolean smoothScroll, boolean always) {
        if (adapter == null || adapter.getCount() <= 0) {
            return;
        }
        item = Math.max(0, Math.min(item, adapter.getCount() - 1));
        boolean changed = item != currentItem;
        if (!changed && !always) {
            return;
        }
        currentItem = item;
        populate();
        if (changed && pageChangeListener != null) {
            pageChangeListener.onPageSelected(item);
        }
        int target = item * pageStride();
        if (smoothScroll && getScrollX() != target) {
            settleTo(target);
        } else {
            stopSettling();
            scrollTo(target, 0);
            dispatchPageScrolled();
            setScrollState(SCROLL_STATE_IDLE);
        }
    }

    // Creates the pages within the offscreen limit of the current one and destroys the others.
    private void populate() {
        if (adapter == null) {
            return;
        }
        // Runs even before the pager is attached to a window, unlike the library, which waits for
        // that. It never checks the count against the last notifyDataSetChanged, where the library
        // throws IllegalStateException.
        adapter.startUpdate(this);
        int count = adapter.getCount();
        int first = Math.max(0, currentItem - offscreenPageLimit);
        int last = Math.min(count - 1, currentItem + offscreenPageLimit);
        for (int i = items.size() - 1; i >= 0; i--) {
            ItemInfo info = items.get(i);
            if (info.position < first || info.position > last) {
                adapter.destroyItem(this, info.position, info.object);
                items.remove(i);
            }
        }
        for (int position = first; position <= last; position++) {
            if (infoForPosition(position) == null) {
                items.add(new ItemInfo(adapter.instantiateItem(this, position), position));
            }
        }
        ItemInfo current = infoForPosition(currentItem);
        if (current != null) {
            adapter.setPrimaryItem(this, currentItem, current.object);
        }
        adapter.finishUpdate(this);
        requestLayout();
    }

    void dataSetChanged() {
        int count = adapter.getCount();
        adapter.startUpdate(this);
        for (int i = items.size() - 1; i >= 0; i--) {
            ItemInfo info = items.get(i);
            int newPosition = adapter.getItemPosition(info.object);
            if (newPosition == PagerAdapter.POSITION_UNCHANGED) {
                continue;
            }
            if (newPosition == PagerAdapter.POSITION_NONE) {
                adapter.destroyItem(this, info.position, info.object);
                items.remove(i);
            } else {
                if (info.position == currentItem) {
                    currentItem = newPosition;
                }
                info.position = newPosition;
            }
        }
        for (int i = items.size() - 1; i >= 0; i--) {
            ItemInfo info = items.get(i);
            if (info.position >= count) {
                adapter.destroyItem(this, info.position, info.object);
                items.remove(i);
            }
        }
        adapter.finishUpdate(this);
        int item = Math.max(0, Math.min(currentItem, count - 1));
        boolean changed = item != currentItem;
        currentItem = item;
        populate();
        if (changed && pageChangeListener != null) {
            pageChangeListener.onPageSelected(item);
        }
    }

    private ItemInfo infoForPosition(int position) {
        for (ItemInfo info : items) {
            if (info.position == position) {
                return info;
            }
        }
        return null;
    }

    private ItemInfo infoForChild(View child) {
        for (ItemInfo info : items) {
            if (adapter.isViewFromObject(child, info.object)) {
                return info;
            }
        }
        return null;
    }

    // ---- measuring and layout ----

    private int pageWidth() {
        return Math.max(0, getWidth() - getPaddingLeft() - getPaddingRight());
    }

    private int pageStride() {
        return pageWidth() + pageMargin;
    }

    private int maxScrollX() {
        int count = adapter != null ? adapter.getCount() : 0;
        return Math.max(0, (count - 1) * pageStride());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(0, widthMeasureSpec);
        int height = getDefaultSize(0, heightMeasureSpec);
        setMeasuredDimension(width, height);
        int childWidth = Math.max(0, width - getPaddingLeft() - getPaddingRight());
        int childHeight = Math.max(0, height - getPaddingTop() - getPaddingBottom());
        int childWidthSpec = MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY);
        int childHeightSpec = MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                child.measure(childWidthSpec, childHeightSpec);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int stride = (r - l) - getPaddingLeft() - getPaddingRight() + pageMargin;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            ItemInfo info = adapter != null ? infoForChild(child) : null;
            int position = info != null ? info.position : currentItem;
            int left = getPaddingLeft() + position * stride;
            int top = getPaddingTop();
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
        if (scrollState == SCROLL_STATE_IDLE) {
            scrollTo(currentItem * stride, 0);
        }
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        if (adapter == null) {
            return false;
        }
        if (direction < 0) {
            return getScrollX() > 0;
        }
        if (direction > 0) {
            return getScrollX() < maxScrollX();
        }
        return false;
    }

    // ---- scrolling ----

    private void settleTo(int targetX) {
        stopSettling();
        final int startX = getScrollX();
        final int distance = targetX - startX;
        final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(SETTLE_DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scrollTo(startX + Math.round(distance * animation.getAnimatedFraction()), 0);
                dispatchPageScrolled();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (settleAnimator == animator) {
                    settleAnimator = null;
                    setScrollState(SCROLL_STATE_IDLE);
                }
            }
        });
        settleAnimator = animator;
        setScrollState(SCROLL_STATE_SETTLING);
        animator.start();
    }

    private void stopSettling() {
        if (settleAnimator != null) {
            ValueAnimator animator = settleAnimator;
            settleAnimator = null;
            animator.cancel();
        }
    }

    private void setScrollState(int newState) {
        if (scrollState == newState) {
            return;
        }
        scrollState = newState;
        if (pageChangeListener != null) {
            pageChangeListener.onPageScrollStateChanged(newState);
        }
    }

    private void dispatchPageScrolled() {
        int stride = pageStride();
        if (pageChangeListener == null || stride <= 0) {
            return;
        }
        int scrollX = getScrollX();
        int position = scrollX / stride;
        int offsetPixels = scrollX - position * stride;
        pageChangeListener.onPageScrolled(position, offsetPixels / (float) stride, offsetPixels);
    }

    // ---- touch ----

    // Whether v, or a child of it under (x, y), can scroll horizontally by dx.
    protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        if (v instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) v;
            int scrollX = v.getScrollX();
            int scrollY = v.getScrollY();
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                int childX = x + scrollX - child.getLeft();
                int childY = y + scrollY - child.getTop();
                if (childX >= 0 && childX < child.getWidth() && childY >= 0 && childY < child.getHeight()
                        && canScroll(child, true, dx, childX, childY)) {
                    return true;
                }
            }
        }
        return checkV && v.canScrollHorizontally(-dx);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (adapter == null || adapter.getCount() == 0) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Only the first pointer is read. The library tracks the active pointer as fingers
                // go down and up.
                initialMotionX = ev.getX();
                initialMotionY = ev.getY();
                lastMotionX = ev.getX();
                if (settleAnimator != null) {
                    stopSettling();
                    setScrollState(SCROLL_STATE_DRAGGING);
                    return true;
                }
                return false;
            case MotionEvent.ACTION_MOVE:
                if (scrollState == SCROLL_STATE_DRAGGING) {
                    return true;
                }
                return startDragIfMoved(ev);
            default:
                return scrollState == SCROLL_STATE_DRAGGING;
        }
    }

    private boolean startDragIfMoved(MotionEvent ev) {
        float dx = ev.getX() - lastMotionX;
        float xDiff = Math.abs(ev.getX() - initialMotionX);
        float yDiff = Math.abs(ev.getY() - initialMotionY);
        if (xDiff <= touchSlop || xDiff <= yDiff) {
            return false;
        }
        if (dx != 0 && canScroll(this, false, (int) dx, (int) ev.getX(), (int) ev.getY())) {
            // A child can still scroll this way, so it keeps the gesture.
            return false;
        }
        lastMotionX = ev.getX();
        setScrollState(SCROLL_STATE_DRAGGING);
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (adapter == null || adapter.getCount() == 0) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                stopSettling();
                initialMotionX = ev.getX();
                initialMotionY = ev.getY();
                lastMotionX = ev.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (scrollState != SCROLL_STATE_DRAGGING && !startDragIfMoved(ev)) {
                    return true;
                }
                int newScrollX = Math.round(getScrollX() + lastMotionX - ev.getX());
                lastMotionX = ev.getX();
                scrollTo(Math.max(0, Math.min(newScrollX, maxScrollX())), 0);
                dispatchPageScrolled();
                return true;
            case MotionEvent.ACTION_UP:
                if (scrollState == SCROLL_STATE_DRAGGING) {
                    // A drag over a quarter of the page turns it; a shorter one springs back.
                    float moved = initialMotionX - ev.getX();
                    int target = currentItem;
                    // The library picks the target from the scroll position and fling velocity,
                    // and can land several pages away. Here velocity is ignored and the move is at
                    // most one page.
                    if (moved > pageWidth() / 4f) {
                        target = currentItem + 1;
                    } else if (moved < -pageWidth() / 4f) {
                        target = currentItem - 1;
                    }
                    setCurrentItemInternal(target, true, true);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (scrollState == SCROLL_STATE_DRAGGING) {
                    setCurrentItemInternal(currentItem, true, true);
                }
                return true;
            default:
                return true;
        }
    }

    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }
}
