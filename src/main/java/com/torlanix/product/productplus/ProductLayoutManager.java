/*
 * Grid layout manager whose smooth scrolls stop a target item just below the action bar, and for
 * most items below the sticky tab strip too, rather than at the list edge. Each
 * smoothScrollToPosition call builds a new inner ProductSmoothScroller, copies the public
 * fastScroll flag into it and starts it. The scroller asks the outer manager for the scroll
 * direction, shortens its timing when fast, and works out the final offset once the target view is
 * laid out.
 */
package com.torlanix.product.productplus;

import android.content.Context;
import android.graphics.PointF;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.torlanix.R;

import app.ui.AppUiUtils;
import app.ui.LayoutModeListener;
import app.ui.TorlanixApplication;

public class ProductLayoutManager extends GridLayoutManager {

    private Context context;
    /**
     * Copied into each scroller when it starts, so changing it leaves a scroll that is already
     * running unchanged.
     */
    public boolean fastScroll;

    public ProductLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
        this.context = context;
    }

    public ProductLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
        this.context = context;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        ProductSmoothScroller scroller = new ProductSmoothScroller(context);
        scroller.fastScroll = fastScroll;
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }

    public final class ProductSmoothScroller extends LinearSmoothScroller {

        private ProductLayoutManager layoutManager;
        boolean fastScroll;

        public ProductSmoothScroller(Context context) {
            super(context);
            layoutManager = ProductLayoutManager.this;
        }

        @Override
        public final PointF computeScrollVectorForPosition(int targetPosition) {

            // The grid manager's vector points toward the target, and the sign of its y part
            // decides the snap preference that is later passed to calculateDyToMakeVisible.
            return layoutManager.computeScrollVectorForPosition(targetPosition);
        }

        @Override
        protected final int calculateTimeForScrolling(int dx) {
            // When fast, the time is computed for a third of the distance; for example dx 900 is
            // timed as 300.
            if (!this.fastScroll) {

                return super.calculateTimeForScrolling(dx);

            }

            // Integer division truncates, so a dx of 2 is timed as 0.
            return super.calculateTimeForScrolling(dx / 3);

        }

        @Override
        public final int calculateDyToMakeVisible(View view, int snapPreference) {
            RecyclerView.LayoutManager layoutManager = getLayoutManager();
            // Horizontal grids get no vertical correction.
            if (!layoutManager.canScrollVertically()) {
                return 0;
            }

            int viewType = layoutManager.getItemViewType(view);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
            final int top = layoutManager.getDecoratedTop(view) - params.topMargin;
            final int bottom = layoutManager.getDecoratedBottom(view) + params.bottomMargin;
            final int start = layoutManager.getPaddingTop();
            final int end = layoutManager.getHeight() - layoutManager.getPaddingBottom();
            int scrollHeight;

            // View type 2 is offset by the action bar only; other types also leave room for the
            // sticky tab strip, read from the sticky_tab_height dimension.
            if (viewType == 2) {
                scrollHeight = LayoutModeListener.getActionBarHeight();

            } else {
                scrollHeight = LayoutModeListener.getActionBarHeight()
                        + TorlanixApplication.getInstance().getResources().getDimensionPixelSize(R.dimen.sticky_tab_height);
            }

            switch (snapPreference) {
                case SNAP_TO_START:
                    // Puts the item's top scrollHeight below the padding: with padding 0, top 500
                    // and scrollHeight 150 it returns -350, which moves the top up to 150.
                    return start - top + scrollHeight;

                case SNAP_TO_END:
                    // scrolls the same way as SNAP_TO_START
                    return start - top + scrollHeight;

                // No bar offset is applied here: a top of 40 under padding 60 gives 20, a bottom
                // of 900 past an end of 800 gives -100, and a fully visible item gives 0.
                case SNAP_TO_ANY:
                    final int dtStart = start - top;
                    if (dtStart > 0) {
                        return dtStart;
                    }
                    final int dtEnd = end - bottom;
                    if (dtEnd < 0) {
                        return dtEnd;
                    }
                    return 0;
            }

            throw new IllegalArgumentException(
                    "snap preference should be one of the constants defined in SmoothScroller, starting with SNAP_");

        }
    }
}
