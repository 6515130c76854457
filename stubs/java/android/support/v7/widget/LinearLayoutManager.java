// Stand-in for the Android Support Library's LinearLayoutManager: lays the items out one after another in a scrolling list.
package android.support.v7.widget;

import android.content.Context;
import android.graphics.PointF;
import android.view.View;

public class LinearLayoutManager extends RecyclerView.LayoutManager {

    /**
     * The library makes HORIZONTAL and VERTICAL public constants; here only code inside this
     * package can name them.
     */
    static final int HORIZONTAL = 0;
    static final int VERTICAL = 1;

    private final Context context;
    private final int orientation;

    public LinearLayoutManager(Context context) {
        this(context, VERTICAL, false);
    }

    // Items are always laid out from the start edge; reverseLayout is accepted but not applied.
    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        if (orientation != HORIZONTAL && orientation != VERTICAL) {
            throw new IllegalArgumentException("invalid orientation:" + orientation);
        }
        this.context = context;
        this.orientation = orientation;
    }

    @Override
    boolean isVerticalLayout() {
        return orientation == VERTICAL;
    }

    @Override
    public boolean canScrollVertically() {
        return orientation == VERTICAL;
    }

    @Override
    public boolean canScrollHorizontally() {
        return orientation == HORIZONTAL;
    }

    public void scrollToPositionWithOffset(int position, int offset) {
        if (recyclerView != null) {
            recyclerView.scrollToItem(position, offset);
        }
    }

    /**
     * Builds the scroller from the context given to the constructor and ignores the recyclerView
     * argument, whose context the library's version uses instead.
     */
    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(context);
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }

    // Points from the first item shown towards the target: -1 when it lies before, 1 when after.
    public PointF computeScrollVectorForPosition(int targetPosition) {
        if (recyclerView == null || recyclerView.getChildCount() == 0) {
            return null;
        }
        int first = findFirstVisibleItemPosition();
        if (first == RecyclerView.NO_POSITION) {
            first = 0;
        }
        int direction = targetPosition < first ? -1 : 1;
        return orientation == VERTICAL ? new PointF(0, direction) : new PointF(direction, 0);
    }

    public int findFirstVisibleItemPosition() {
        if (recyclerView == null) {
            return RecyclerView.NO_POSITION;
        }
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            if (isVisible(recyclerView.getChildAt(i))) {
                return i;
            }
        }
        return RecyclerView.NO_POSITION;
    }

    public int findLastVisibleItemPosition() {
        if (recyclerView == null) {
            return RecyclerView.NO_POSITION;
        }
        for (int i = recyclerView.getChildCount() - 1; i >= 0; i--) {
            if (isVisible(recyclerView.getChildAt(i))) {
                return i;
            }
        }
        return RecyclerView.NO_POSITION;
    }

    // An item counts as visible when any part of it lies inside the list's bounds.
    private boolean isVisible(View child) {
        if (orientation == VERTICAL) {
            return child.getBottom() > 0 && child.getTop() < recyclerView.getHeight()
                    && child.getBottom() > child.getTop();
        }
        return child.getRight() > 0 && child.getLeft() < recyclerView.getWidth()
                && child.getRight() > child.getLeft();
    }
}
