// Stand-in for the Android Support Library's RecyclerView: keeps one bound view holder per adapter position as children, laid out by its LayoutManager.
package android.support.v7.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;

public class RecyclerView extends ViewGroup {

    public static final int SCROLL_STATE_IDLE = 0;
    /**
     * The library makes SCROLL_STATE_DRAGGING and SCROLL_STATE_SETTLING public, as it does
     * SCROLL_STATE_IDLE; here only the idle state can be named from outside.
     */
    private static final int SCROLL_STATE_DRAGGING = 1;
    private static final int SCROLL_STATE_SETTLING = 2;

    /**
     * Package-private here, though the library exposes NO_POSITION and NO_ID as public constants.
     */
    static final int NO_POSITION = -1;
    static final long NO_ID = -1;

    private Adapter adapter;
    private LayoutManager layout;
    // Holder i is always bound to adapter position i and is child view i.
    private final ArrayList<ViewHolder> holders = new ArrayList<ViewHolder>();
    private final ArrayList<ItemDecoration> decorations = new ArrayList<ItemDecoration>();
    private final ArrayList<OnItemTouchListener> itemTouchListeners = new ArrayList<OnItemTouchListener>();
    private OnItemTouchListener activeItemTouchListener;
    private OnScrollListener scrollListener;
    private final State state = new State();
    private final AdapterDataObserver dataObserver = new ItemObserver();

    private int offsetX;
    private int offsetY;
    // Size of the laid out content along both axes, paddings included.
    private int contentWidth;
    private int contentHeight;
    private int scrollState = SCROLL_STATE_IDLE;
    private ValueAnimator scrollAnimator;
    private int pendingScrollPosition = NO_POSITION;
    private int pendingScrollOffset;

    private final int touchSlop;
    private float lastTouchX;
    private float lastTouchY;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    // ---- adapter and layout manager ----

    public void setAdapter(Adapter adapter) {
        stopScrollAnimation();
        if (this.adapter != null) {
            this.adapter.unregisterAdapterDataObserver(dataObserver);
        }
        removeAllHolders();
        this.adapter = adapter;
        pendingSync = false;
        if (adapter != null) {
            adapter.registerAdapterDataObserver(dataObserver);
            offsetX = 0;
            offsetY = 0;
            pendingSync = true;
            new Handler(Looper.getMainLooper()).post(pendingBinds);
        }
        requestLayout();
    }

    public Adapter getAdapter() {
        return adapter;
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        if (layoutManager == layout) {
            return;
        }
        if (layoutManager != null && layoutManager.recyclerView != null) {
            throw new IllegalArgumentException("LayoutManager " + layoutManager
                    + " is already attached to a RecyclerView");
        }
        if (layout != null) {
            layout.recyclerView = null;
        }
        layout = layoutManager;
        if (layoutManager != null) {
            layoutManager.recyclerView = this;
        }
        offsetX = 0;
        offsetY = 0;
        requestLayout();
    }

    public LayoutManager getLayoutManager() {
        return layout;
    }

    public void setHasFixedSize(boolean hasFixedSize) {
        // Every item is measured on each layout pass anyway, so the hint changes nothing.
    }

    // ---- view holders ----

    public ViewHolder getChildViewHolder(View child) {
        if (child.getParent() != this) {
            throw new IllegalArgumentException("View " + child + " is not a direct child of " + this);
        }
        return ((LayoutParams) child.getLayoutParams()).holder;
    }

    public int getChildPosition(View child) {
        ViewHolder holder = getChildViewHolder(child);
        return holder != null ? holder.position : NO_POSITION;
    }

    /**
     * Returns the holder for any position in range, whether it is on screen or not; the library
     * looks only among attached children, so it gives null for items that are not laid out.
     */
    public ViewHolder findViewHolderForPosition(int position) {
        if (position < 0 || position >= holders.size()) {
            return null;
        }
        return holders.get(position);
    }

    /**
     * Every adapter position gets its own holder and child view. Unlike the library, nothing is
     * created only for the visible part or recycled, so a large adapter builds and measures all of
     * its item views.
     */
    private ViewHolder createHolder(int position) {
        int viewType = adapter.getItemViewType(position);
        ViewHolder holder = adapter.onCreateViewHolder(this, viewType);
        holder.itemViewType = viewType;
        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
        LayoutParams lp;
        if (params == null) {
            lp = generateDefaultLayoutParams();
        } else if (params instanceof LayoutParams) {
            lp = (LayoutParams) params;
        } else {
            lp = generateLayoutParams(params);
        }
        lp.holder = holder;
        holder.itemView.setLayoutParams(lp);
        return holder;
    }

    private void bindHolder(ViewHolder holder, int position) {
        holder.position = position;
        holder.itemId = adapter.hasStableIds() ? adapter.getItemId(position) : NO_ID;
        adapter.onBindViewHolder(holder, position);
        holder.invalid = false;
    }

    private void insertHolders(int start, int count) {
        addHolders(start, count);
        for (int position = start; position < start + count; position++) {
            bindHolder(holders.get(position), position);
        }
    }

    private void addHolders(int start, int count) {
        for (int i = 0; i < count; i++) {
            int position = start + i;
            ViewHolder holder = createHolder(position);
            holder.invalid = true;
            holders.add(position, holder);
            addView(holder.itemView, position);
        }
        renumber(start);
    }

    // As in the library, a new adapter's holders are created and bound, and inserted items' holders
    // bound, at the next layout or once the message that set the adapter or notified the insertion is
    // done: the caller may still fill the items (or the adapter's listeners) in afterwards.
    private boolean pendingSync;

    private final Runnable pendingBinds = new Runnable() {
        @Override
        public void run() {
            flushPending();
        }
    };

    private void flushPending() {
        if (pendingSync && adapter != null) {
            pendingSync = false;
            syncWithAdapter();
        }
        bindPendingHolders();
    }

    private void bindPendingHolders() {
        for (int position = 0; position < holders.size(); position++) {
            if (holders.get(position).invalid) {
                bindHolder(holders.get(position), position);
            }
        }
    }

    private void removeHolders(int start, int count) {
        for (int i = 0; i < count; i++) {
            ViewHolder holder = holders.remove(start);
            holder.removed = true;
            holder.position = NO_POSITION;
            removeView(holder.itemView);
        }
        renumber(start);
    }

    private void removeAllHolders() {
        if (!holders.isEmpty()) {
            removeHolders(0, holders.size());
        }
    }

    private void renumber(int from) {
        for (int i = from; i < holders.size(); i++) {
            holders.get(i).position = i;
        }
    }

    private void rebindHolders(int start, int count) {
        for (int position = start; position < start + count && position < holders.size(); position++) {
            ViewHolder holder = holders.get(position);
            holder.invalid = true;
            if (holder.itemViewType != adapter.getItemViewType(position)) {
                removeHolders(position, 1);
                insertHolders(position, 1);
            } else {
                bindHolder(holder, position);
            }
        }
    }

    private void moveHolders(int from, int to, int count) {
        ArrayList<ViewHolder> moved = new ArrayList<ViewHolder>();
        for (int i = 0; i < count; i++) {
            ViewHolder holder = holders.remove(from);
            removeView(holder.itemView);
            moved.add(holder);
        }
        for (int i = 0; i < count; i++) {
            ViewHolder holder = moved.get(i);
            holders.add(to + i, holder);
            addView(holder.itemView, to + i);
        }
        renumber(0);
    }

    private void syncWithAdapter() {
        int count = adapter.getItemCount();
        if (holders.size() > count) {
            removeHolders(count, holders.size() - count);
        }
        rebindHolders(0, holders.size());
        if (holders.size() < count) {
            insertHolders(holders.size(), count - holders.size());
        }
    }

    /**
     * The library queues these updates and applies and animates them at the next layout pass.
     * Here, once the adapter is synced, inserted holders are added at once and bound later, while
     * changes, removals and moves take effect immediately and without animation.
     */
    private class ItemObserver extends AdapterDataObserver {
        @Override
        public void onChanged() {
            if (!pendingSync) {
                syncWithAdapter();
            }
            requestLayout();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            if (!pendingSync) {
                rebindHolders(positionStart, itemCount);
            }
            requestLayout();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            if (!pendingSync) {
                addHolders(positionStart, itemCount);
                new Handler(Looper.getMainLooper()).post(pendingBinds);
            }
            requestLayout();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            if (!pendingSync) {
                removeHolders(positionStart, itemCount);
            }
            requestLayout();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            if (!pendingSync) {
                moveHolders(fromPosition, toPosition, itemCount);
            }
            requestLayout();
        }
    }

    // ---- item decorations ----

    public void addItemDecoration(ItemDecoration decoration) {
        decorations.add(decoration);
        setWillNotDraw(false);
        requestLayout();
        invalidate();
    }

    public void removeItemDecoration(ItemDecoration decoration) {
        decorations.remove(decoration);
        requestLayout();
        invalidate();
    }

    public void invalidateItemDecorations() {
        requestLayout();
        invalidate();
    }

    private void collectItemOffsets(View child) {
        LayoutParams lp = (LayoutParams) child.getLayoutParams();
        Rect insets = lp.decorInsets;
        insets.set(0, 0, 0, 0);
        Rect offsets = new Rect();
        for (ItemDecoration decoration : decorations) {
            offsets.set(0, 0, 0, 0);
            decoration.getItemOffsets(offsets, child, this, state);
            insets.left += offsets.left;
            insets.top += offsets.top;
            insets.right += offsets.right;
            insets.bottom += offsets.bottom;
        }
    }

    @Override
    protected void onDraw(Canvas c) {
        super.onDraw(c);
        for (ItemDecoration decoration : decorations) {
            decoration.onDraw(c, this, state);
        }
    }

    @Override
    public void draw(Canvas c) {
        super.draw(c);
        for (ItemDecoration decoration : decorations) {
            decoration.onDrawOver(c, this, state);
        }
    }

    // ---- measuring and layout ----

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        flushPending();
        for (int i = 0; i < getChildCount(); i++) {
            collectItemOffsets(getChildAt(i));
        }
        boolean vertical = layout == null || layout.isVerticalLayout();
        int width = MeasureSpec.getMode(widthSpec) == MeasureSpec.UNSPECIFIED ? 0 : MeasureSpec.getSize(widthSpec);
        int height = MeasureSpec.getMode(heightSpec) == MeasureSpec.UNSPECIFIED ? 0 : MeasureSpec.getSize(heightSpec);
        if (layout == null) {
            contentWidth = 0;
            contentHeight = 0;
        } else if (vertical) {
            contentWidth = width;
            contentHeight = layout.layoutItems(width, height);
        } else {
            contentWidth = layout.layoutItems(width, height);
            contentHeight = height;
        }
        if (vertical) {
            height = resolveSize(contentHeight, heightSpec);
        } else {
            width = resolveSize(contentWidth, widthSpec);
        }
        setMeasuredDimension(Math.max(width, getSuggestedMinimumWidth()),
                Math.max(height, getSuggestedMinimumHeight()));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        offsetX = clamp(offsetX, maxOffsetX());
        offsetY = clamp(offsetY, maxOffsetY());
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            int left = lp.left - offsetX;
            int top = lp.top - offsetY;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
        if (pendingScrollPosition != NO_POSITION) {
            int position = pendingScrollPosition;
            pendingScrollPosition = NO_POSITION;
            moveItemToStart(position, pendingScrollOffset);
        }
    }

    private static int clamp(int value, int max) {
        return Math.max(0, Math.min(value, max));
    }

    private int maxOffsetX() {
        return Math.max(0, contentWidth - getWidth());
    }

    private int maxOffsetY() {
        return Math.max(0, contentHeight - getHeight());
    }

    @Override
    protected int computeVerticalScrollOffset() {
        return offsetY;
    }

    @Override
    protected int computeVerticalScrollRange() {
        return Math.max(contentHeight, getHeight());
    }

    @Override
    protected int computeVerticalScrollExtent() {
        return getHeight();
    }

    @Override
    protected int computeHorizontalScrollOffset() {
        return offsetX;
    }

    @Override
    protected int computeHorizontalScrollRange() {
        return Math.max(contentWidth, getWidth());
    }

    @Override
    protected int computeHorizontalScrollExtent() {
        return getWidth();
    }

    // ---- scrolling ----

    @Deprecated
    public void setOnScrollListener(OnScrollListener listener) {
        scrollListener = listener;
    }

    @Override
    public void scrollBy(int x, int y) {
        scrollContentBy(x, y);
    }

    public void scrollToPosition(int position) {
        stopScrollAnimation();
        if (layout != null) {
            layout.scrollToPosition(position);
        }
    }

    public void smoothScrollToPosition(int position) {
        if (layout != null) {
            layout.smoothScrollToPosition(this, state, position);
        }
    }

    /**
     * Always takes 250 ms with the animator's default easing; the library's smoothScrollBy derives
     * the duration from the distance and the view's size, caps it at 2000 ms, and eases with its
     * own interpolator.
     */
    public void smoothScrollBy(int dx, int dy) {
        animateScrollBy(dx, dy, 250);
    }

    // Puts the start edge of the item at the given position the given distance after the padding.
    void scrollToItem(int position, int offset) {
        if (position < 0 || position >= holders.size()) {
            return;
        }
        if (!isLaidOut() || isLayoutRequested()) {
            pendingScrollPosition = position;
            pendingScrollOffset = offset;
            return;
        }
        moveItemToStart(position, offset);
    }

    private void moveItemToStart(int position, int offset) {
        if (layout == null || position >= holders.size()) {
            return;
        }
        View child = holders.get(position).itemView;
        LayoutParams lp = (LayoutParams) child.getLayoutParams();
        if (layout.isVerticalLayout()) {
            int top = lp.top - lp.topMargin - lp.decorInsets.top;
            scrollContentBy(0, top - getPaddingTop() - offset - offsetY);
        } else {
            int left = lp.left - lp.leftMargin - lp.decorInsets.left;
            scrollContentBy(left - getPaddingLeft() - offset - offsetX, 0);
        }
    }

    // Moves the content, within its bounds, and tells the scroll listeners how far it moved.
    void scrollContentBy(int dx, int dy) {
        int newX = offsetX;
        int newY = offsetY;
        if (layout != null && layout.canScrollHorizontally()) {
            newX = clamp(offsetX + dx, maxOffsetX());
        }
        if (layout != null && layout.canScrollVertically()) {
            newY = clamp(offsetY + dy, maxOffsetY());
        }
        int movedX = newX - offsetX;
        int movedY = newY - offsetY;
        if (movedX != 0 || movedY != 0) {
            offsetX = newX;
            offsetY = newY;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                child.offsetLeftAndRight(-movedX);
                child.offsetTopAndBottom(-movedY);
            }
            invalidate();
            dispatchOnScrolled(movedX, movedY);
        }
    }

    void animateScrollBy(final int dx, final int dy, int duration) {
        stopScrollAnimation();
        if (dx == 0 && dy == 0) {
            return;
        }
        if (duration <= 0) {
            scrollContentBy(dx, dy);
            return;
        }
        final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            private int doneX;
            private int doneY;

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = animation.getAnimatedFraction();
                int stepX = Math.round(dx * fraction) - doneX;
                int stepY = Math.round(dy * fraction) - doneY;
                doneX += stepX;
                doneY += stepY;
                scrollContentBy(stepX, stepY);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (scrollAnimator == animator) {
                    scrollAnimator = null;
                    setScrollState(SCROLL_STATE_IDLE);
                }
            }
        });
        scrollAnimator = animator;
        setScrollState(SCROLL_STATE_SETTLING);
        animator.start();
    }

    private void stopScrollAnimation() {
        if (scrollAnimator != null) {
            ValueAnimator animator = scrollAnimator;
            scrollAnimator = null;
            animator.cancel();
            setScrollState(SCROLL_STATE_IDLE);
        }
    }

    private void setScrollState(int newState) {
        if (newState == scrollState) {
            return;
        }
        scrollState = newState;
        if (scrollListener != null) {
            scrollListener.onScrollStateChanged(this, newState);
        }
    }

    private void dispatchOnScrolled(int dx, int dy) {
        if (scrollListener != null) {
            scrollListener.onScrolled(this, dx, dy);
        }
    }

    // ---- touch ----

    public void addOnItemTouchListener(OnItemTouchListener listener) {
        itemTouchListeners.add(listener);
    }

    // Gives the item touch listeners the first look at each gesture; one that claims it gets the rest.
    private boolean dispatchToItemTouchListeners(MotionEvent e) {
        int action = e.getActionMasked();
        if (activeItemTouchListener != null) {
            if (action != MotionEvent.ACTION_DOWN) {
                activeItemTouchListener.onTouchEvent(this, e);
                if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                    activeItemTouchListener = null;
                }
                return true;
            }
            activeItemTouchListener = null;
        }
        for (OnItemTouchListener listener : itemTouchListeners) {
            if (listener.onInterceptTouchEvent(this, e)) {
                activeItemTouchListener = listener;
                return true;
            }
        }
        return false;
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        for (OnItemTouchListener listener : itemTouchListeners) {
            listener.onRequestDisallowInterceptTouchEvent(disallowIntercept);
        }
        super.requestDisallowInterceptTouchEvent(disallowIntercept);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (dispatchToItemTouchListeners(e)) {
            return true;
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startTouch(e);
                return false;
            case MotionEvent.ACTION_MOVE:
                return startDragIfMoved(e);
            default:
                return scrollState == SCROLL_STATE_DRAGGING;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (dispatchToItemTouchListeners(e)) {
            return true;
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startTouch(e);
                return layout != null;
            case MotionEvent.ACTION_MOVE:
                if (scrollState != SCROLL_STATE_DRAGGING && !startDragIfMoved(e)) {
                    return true;
                }
                int dx = Math.round(lastTouchX - e.getX());
                int dy = Math.round(lastTouchY - e.getY());
                lastTouchX = e.getX();
                lastTouchY = e.getY();
                scrollContentBy(dx, dy);
                return true;
            // Lifting the finger leaves the list where it is, with no fling; the library tracks
            // the velocity and flings the content on ACTION_UP.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setScrollState(SCROLL_STATE_IDLE);
                return true;
            default:
                return true;
        }
    }

    // A new gesture stops any fling and measures moves from where it went down.
    private void startTouch(MotionEvent e) {
        stopScrollAnimation();
        lastTouchX = e.getX();
        lastTouchY = e.getY();
    }

    private boolean startDragIfMoved(MotionEvent e) {
        if (layout == null) {
            return false;
        }
        float dx = Math.abs(e.getX() - lastTouchX);
        float dy = Math.abs(e.getY() - lastTouchY);
        boolean moved = (layout.canScrollVertically() && dy > touchSlop)
                || (layout.canScrollHorizontally() && dx > touchSlop);
        if (moved) {
            lastTouchX = e.getX();
            lastTouchY = e.getY();
            setScrollState(SCROLL_STATE_DRAGGING);
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return moved;
    }

    // ---- layout params ----

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        // Always WRAP_CONTENT on both sides and needs no layout manager; the library asks the
        // LayoutManager, which for a vertical GridLayoutManager gives MATCH_PARENT width, and
        // throws IllegalStateException when none is set.
        return new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        if (p instanceof ViewGroup.MarginLayoutParams) {
            return new LayoutParams((ViewGroup.MarginLayoutParams) p);
        }
        return new LayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    // ---- nested types ----

    public abstract static class Adapter<VH extends ViewHolder> {
        private final ArrayList<AdapterDataObserver> observers = new ArrayList<AdapterDataObserver>();
        private boolean hasStableIds;

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public long getItemId(int position) {
            return NO_ID;
        }

        public void setHasStableIds(boolean hasStableIds) {
            if (!observers.isEmpty()) {
                throw new IllegalStateException("Cannot change whether this adapter has stable IDs while the adapter has registered observers.");
            }
            this.hasStableIds = hasStableIds;
        }

        final boolean hasStableIds() {
            return hasStableIds;
        }

        public void registerAdapterDataObserver(AdapterDataObserver observer) {
            if (observers.contains(observer)) {
                throw new IllegalStateException("Observer " + observer + " is already registered.");
            }
            observers.add(observer);
        }

        /**
         * Package-private and silent when the observer is not registered; the library's
         * unregisterAdapterDataObserver is public and throws IllegalStateException in that case.
         */
        void unregisterAdapterDataObserver(AdapterDataObserver observer) {
            observers.remove(observer);
        }

        public final void notifyDataSetChanged() {
            for (int i = observers.size() - 1; i >= 0; i--) {
                observers.get(i).onChanged();
            }
        }

        public final void notifyItemChanged(int position) {
            notifyItemRangeChanged(position, 1);
        }

        public final void notifyItemRangeChanged(int positionStart, int itemCount) {
            for (int i = observers.size() - 1; i >= 0; i--) {
                observers.get(i).onItemRangeChanged(positionStart, itemCount);
            }
        }

        public final void notifyItemInserted(int position) {
            notifyItemRangeInserted(position, 1);
        }

        public final void notifyItemRangeInserted(int positionStart, int itemCount) {
            for (int i = observers.size() - 1; i >= 0; i--) {
                observers.get(i).onItemRangeInserted(positionStart, itemCount);
            }
        }

        public final void notifyItemRemoved(int position) {
            notifyItemRangeRemoved(position, 1);
        }

        public final void notifyItemRangeRemoved(int positionStart, int itemCount) {
            for (int i = observers.size() - 1; i >= 0; i--) {
                observers.get(i).onItemRangeRemoved(positionStart, itemCount);
            }
        }

        public final void notifyItemMoved(int fromPosition, int toPosition) {
            for (int i = observers.size() - 1; i >= 0; i--) {
                observers.get(i).onItemRangeMoved(fromPosition, toPosition, 1);
            }
        }
    }

    public abstract static class AdapterDataObserver {
        public void onChanged() {
        }

        public void onItemRangeChanged(int positionStart, int itemCount) {
        }

        public void onItemRangeInserted(int positionStart, int itemCount) {
        }

        public void onItemRangeRemoved(int positionStart, int itemCount) {
        }

        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int position = NO_POSITION;
        int itemViewType;
        long itemId = NO_ID;
        boolean removed;
        boolean invalid;

        public ViewHolder(View itemView) {
            if (itemView == null) {
                throw new IllegalArgumentException("itemView may not be null");
            }
            this.itemView = itemView;
        }

        @Deprecated
        public final int getPosition() {
            return position;
        }

        public final long getItemId() {
            return itemId;
        }

        public final int getItemViewType() {
            return itemViewType;
        }

        @Override
        public String toString() {
            return "ViewHolder{" + Integer.toHexString(hashCode()) + " position=" + position
                    + " id=" + itemId + "}";
        }
    }

    public static class LayoutParams extends ViewGroup.MarginLayoutParams {
        ViewHolder holder;
        // Space the item decorations asked for around the item.
        final Rect decorInsets = new Rect();
        // Position of the item view within the content, before scrolling.
        int left;
        int top;

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        public boolean isItemRemoved() {
            return holder != null && holder.removed;
        }

        public boolean isViewInvalid() {
            return holder != null && holder.invalid;
        }
    }

    public abstract static class LayoutManager {
        RecyclerView recyclerView;

        boolean isVerticalLayout() {
            return true;
        }

        int layoutSpanCount() {
            return 1;
        }

        int layoutSpanSize(int position) {
            return 1;
        }

        // Measures every item and places it in rows of spans along the layout direction.
        // Returns the content size along that direction, paddings included.
        int layoutItems(int width, int height) {
            RecyclerView rv = recyclerView;
            boolean vertical = isVerticalLayout();
            int spanCount = Math.max(1, layoutSpanCount());
            int crossStart = vertical ? rv.getPaddingLeft() : rv.getPaddingTop();
            int crossSpace = Math.max(0, vertical
                    ? width - rv.getPaddingLeft() - rv.getPaddingRight()
                    : height - rv.getPaddingTop() - rv.getPaddingBottom());
            int main = vertical ? rv.getPaddingTop() : rv.getPaddingLeft();
            int spanIndex = 0;
            int rowSize = 0;
            int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            for (int position = 0; position < rv.getChildCount(); position++) {
                View child = rv.getChildAt(position);
                LayoutParams lp = (LayoutParams) child.getLayoutParams();
                Rect insets = lp.decorInsets;
                int spanSize = Math.max(1, Math.min(spanCount, layoutSpanSize(position)));
                if (spanIndex + spanSize > spanCount) {
                    main += rowSize;
                    spanIndex = 0;
                    rowSize = 0;
                }
                int cellStart = crossSpace * spanIndex / spanCount;
                int cellSize = crossSpace * (spanIndex + spanSize) / spanCount - cellStart;
                int cellSpec = MeasureSpec.makeMeasureSpec(cellSize, MeasureSpec.EXACTLY);
                int horizontalUsed = insets.left + insets.right + lp.leftMargin + lp.rightMargin;
                int verticalUsed = insets.top + insets.bottom + lp.topMargin + lp.bottomMargin;
                int size;
                if (vertical) {
                    child.measure(getChildMeasureSpec(cellSpec, horizontalUsed, lp.width),
                            getChildMeasureSpec(unspecified, verticalUsed, lp.height));
                    lp.left = crossStart + cellStart + insets.left + lp.leftMargin;
                    lp.top = main + insets.top + lp.topMargin;
                    size = child.getMeasuredHeight() + verticalUsed;
                } else {
                    child.measure(getChildMeasureSpec(unspecified, horizontalUsed, lp.width),
                            getChildMeasureSpec(cellSpec, verticalUsed, lp.height));
                    lp.left = main + insets.left + lp.leftMargin;
                    lp.top = crossStart + cellStart + insets.top + lp.topMargin;
                    size = child.getMeasuredWidth() + horizontalUsed;
                }
                rowSize = Math.max(rowSize, size);
                spanIndex += spanSize;
            }
            main += rowSize;
            return main + (vertical ? rv.getPaddingBottom() : rv.getPaddingRight());
        }

        public boolean canScrollVertically() {
            return false;
        }

        public boolean canScrollHorizontally() {
            return false;
        }

        /**
         * The library's base LayoutManager does nothing here and leaves scrolling to its
         * subclasses; this one scrolls for any manager by placing the item at the start edge.
         */
        public void scrollToPosition(int position) {
            if (recyclerView != null) {
                recyclerView.scrollToItem(position, 0);
            }
        }

        /**
         * Empty here; the library's default only logs an error asking the subclass to override it.
         */
        public void smoothScrollToPosition(RecyclerView recyclerView, State state, int position) {
        }

        public void startSmoothScroll(SmoothScroller smoothScroller) {
            if (recyclerView != null) {
                smoothScroller.start(recyclerView, this);
            }
        }

        public int getItemCount() {
            Adapter adapter = recyclerView != null ? recyclerView.getAdapter() : null;
            return adapter != null ? adapter.getItemCount() : 0;
        }

        public int getItemViewType(View view) {
            return recyclerView.getChildViewHolder(view).getItemViewType();
        }

        public int getChildCount() {
            return recyclerView != null ? recyclerView.getChildCount() : 0;
        }

        public View findViewByPosition(int position) {
            if (recyclerView == null) {
                return null;
            }
            ViewHolder holder = recyclerView.findViewHolderForPosition(position);
            return holder != null ? holder.itemView : null;
        }

        public int getDecoratedTop(View child) {
            return child.getTop() - ((LayoutParams) child.getLayoutParams()).decorInsets.top;
        }

        public int getDecoratedBottom(View child) {
            return child.getBottom() + ((LayoutParams) child.getLayoutParams()).decorInsets.bottom;
        }

        public int getHeight() {
            return recyclerView != null ? recyclerView.getHeight() : 0;
        }

        public int getPaddingTop() {
            return recyclerView != null ? recyclerView.getPaddingTop() : 0;
        }

        public int getPaddingBottom() {
            return recyclerView != null ? recyclerView.getPaddingBottom() : 0;
        }
    }

    public abstract static class SmoothScroller {
        private int targetPosition = NO_POSITION;
        private LayoutManager layoutManager;

        public void setTargetPosition(int targetPosition) {
            this.targetPosition = targetPosition;
        }

        /**
         * Package-private here; the library's getTargetPosition is public.
         */
        int getTargetPosition() {
            return targetPosition;
        }

        public LayoutManager getLayoutManager() {
            return layoutManager;
        }

        /**
         * Runs once, and onStart sets off a single animation; the library's SmoothScroller instead
         * follows the scroll frame by frame and keeps moving towards the target until its view
         * appears.
         */
        void start(RecyclerView recyclerView, LayoutManager layoutManager) {
            this.layoutManager = layoutManager;
            if (targetPosition == NO_POSITION) {
                throw new IllegalArgumentException("Invalid target position");
            }
            onStart(recyclerView);
        }

        // Works out the scroll that brings the target into place and runs it.
        abstract void onStart(RecyclerView recyclerView);
    }

    /**
     * Carries no data here; the library's State tells decorations and layout managers the item
     * count and the current layout phase.
     */
    public static class State {
    }

    public abstract static class ItemDecoration {
        public void onDraw(Canvas c, RecyclerView parent, State state) {
        }

        public void onDrawOver(Canvas c, RecyclerView parent, State state) {
        }

        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            outRect.set(0, 0, 0, 0);
        }
    }

    public abstract static class OnScrollListener {
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        }

        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }
    }

    public interface OnItemTouchListener {
        boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e);

        void onTouchEvent(RecyclerView rv, MotionEvent e);

        void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept);
    }
}
