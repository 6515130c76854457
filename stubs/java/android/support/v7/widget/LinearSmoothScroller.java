// Stand-in for the Android Support Library's LinearSmoothScroller: animates the list until the target item is in view, snapped to an edge.
package android.support.v7.widget;

import android.content.Context;
import android.graphics.PointF;
import android.view.View;

public class LinearSmoothScroller extends RecyclerView.SmoothScroller {

    public static final int SNAP_TO_START = -1;
    public static final int SNAP_TO_END = 1;
    public static final int SNAP_TO_ANY = 0;

    // Scrolling runs at 25 ms per inch of distance.
    private final float millisPerPixel;

    public LinearSmoothScroller(Context context) {
        millisPerPixel = 25f / context.getResources().getDisplayMetrics().densityDpi;
    }

    public PointF computeScrollVectorForPosition(int targetPosition) {
        RecyclerView.LayoutManager layoutManager = getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) layoutManager).computeScrollVectorForPosition(targetPosition);
        }
        return null;
    }

    protected int calculateTimeForScrolling(int dx) {
        return (int) Math.ceil(Math.abs(dx) * millisPerPixel);
    }

    public int calculateDyToMakeVisible(View view, int snapPreference) {
        RecyclerView.LayoutManager layoutManager = getLayoutManager();
        if (layoutManager == null || !layoutManager.canScrollVertically()) {
            return 0;
        }
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        int top = layoutManager.getDecoratedTop(view) - params.topMargin;
        int bottom = layoutManager.getDecoratedBottom(view) + params.bottomMargin;
        int start = layoutManager.getPaddingTop();
        int end = layoutManager.getHeight() - layoutManager.getPaddingBottom();
        return distanceToFit(top, bottom, start, end, snapPreference);
    }

    /**
     * Private here, while the library offers calculateDxToMakeVisible as a public method beside
     * calculateDyToMakeVisible.
     */
    private int calculateDxToMakeVisible(View view, int snapPreference) {
        RecyclerView.LayoutManager layoutManager = getLayoutManager();
        if (layoutManager == null || !layoutManager.canScrollHorizontally()) {
            return 0;
        }
        RecyclerView rv = layoutManager.recyclerView;
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        int left = view.getLeft() - params.decorInsets.left - params.leftMargin;
        int right = view.getRight() + params.decorInsets.right + params.rightMargin;
        return distanceToFit(left, right, rv.getPaddingLeft(), rv.getWidth() - rv.getPaddingRight(), snapPreference);
    }

    // How far the view has to move so that [viewStart, viewEnd] sits inside [start, end].
    private static int distanceToFit(int viewStart, int viewEnd, int start, int end, int snapPreference) {
        switch (snapPreference) {
            case SNAP_TO_START:
                return start - viewStart;
            case SNAP_TO_END:
                return end - viewEnd;
            case SNAP_TO_ANY:
                if (viewStart < start) {
                    return start - viewStart;
                }
                if (viewEnd > end) {
                    return end - viewEnd;
                }
                return 0;
            default:
                throw new IllegalArgumentException("snap preference should be one of the"
                        + " constants defined in SmoothScroller, starting with SNAP_");
        }
    }

    private static int snapFor(float direction) {
        if (direction == 0) {
            return SNAP_TO_ANY;
        }
        return direction > 0 ? SNAP_TO_END : SNAP_TO_START;
    }

    /**
     * Runs the whole move as one animation timed by calculateTimeForScrolling: at 160 dpi, 320 px
     * takes ceil(320 × 25 / 160) = 50 ms. The library times this last approach with
     * calculateTimeForDeceleration instead, a longer move that slows down towards its end.
     */
    @Override
    void onStart(RecyclerView recyclerView) {
        int target = getTargetPosition();
        View view = getLayoutManager().findViewByPosition(target);
        if (view == null) {
            return;
        }
        PointF vector = computeScrollVectorForPosition(target);
        float vectorX = vector != null ? vector.x : 0;
        float vectorY = vector != null ? vector.y : 0;
        int dx = -calculateDxToMakeVisible(view, snapFor(vectorX));
        int dy = -calculateDyToMakeVisible(view, snapFor(vectorY));
        int distance = (int) Math.sqrt((double) dx * dx + (double) dy * dy);
        recyclerView.animateScrollBy(dx, dy, calculateTimeForScrolling(distance));
    }
}
