/*
 * Reserves space above each item that starts a section and draws that section's header view into
 * it, optionally pinning the first visible header at the top. All header knowledge comes from the
 * SidebarHeaderDecoration provider: whether an item starts a section, its header view and height,
 * and whether headers stick. getItemOffsets opens the gap and drawHeaders paints into it.
 * HeaderDataObserver forwards adapter changes so the provider can update its cached headers.
 */
package app.ui;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Item decoration that draws section headers, optionally sticky at the top.
 */
public class StickyHeaderDecoration2 extends RecyclerView.ItemDecoration {

    /**
     * Selects whether headers are drawn below or above the items.
     */
    private int orientation;

    /**
     * Sticky decoration header provider.
     */
    private final SidebarHeaderDecoration headerProvider;

    /**
     * Decoration content data observer.
     */
    private final HeaderDataObserver observer;

    private boolean cacheValid = false;

    /**
     * Constructor
     *
     * @param headerProvider sticky header provider
     * @param orientation    whether headers are drawn below or above the items
     */
    public StickyHeaderDecoration2(SidebarHeaderDecoration headerProvider, int orientation) {
        // STATE_HIDDEN draws headers under the items and STATE_SHOWN draws them over the items;
        // any other value draws none.
        this.orientation = orientation;
        this.headerProvider = headerProvider;
        this.observer = new HeaderDataObserver();
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (orientation == ViewState.STATE_HIDDEN) {
            drawHeaders(c, parent);
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (orientation == ViewState.STATE_SHOWN) {
            drawHeaders(c, parent);
        }
    }

    /**
     * Draw sticky headers.
     *
     * @param c      canvas
     * @param parent recycler view
     */
    private void drawHeaders(Canvas c, RecyclerView parent) {
        // Top of the previously drawn header, which lies lower in the list because children are
        // walked from last to first.
        Float prevTop = null;

        int childCount = parent.getChildCount();
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();

        // Walking from the last child upward lets each header know where the header below it was
        // placed.
        for (int i = childCount - 1; i >= 0; i--) {

            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();

            RecyclerView.ViewHolder holder = parent.getChildViewHolder(child);
            // Items that are being removed or whose views are invalid get no header.
            if (layoutParams.isItemRemoved() || layoutParams.isViewInvalid()) {
                continue;
            }

            float translationY = ViewCompat.getTranslationY(child);
            // When headers are sticky, the first child draws a header even in the middle of a
            // section; that is the pinned header.
            if (i != 0 || !headerProvider.isSticky()) {
                if (!headerProvider.isHeaderStart(holder)) {
                    continue;
                }
            }

            View headerView = headerProvider.getHeaderView(holder);
            if (headerView.getVisibility() != View.VISIBLE) {
                continue;
            }
            int headerHeight = headerProvider.getHeaderHeight(holder);

            // a sticky header never goes above the top edge, apart from its translation
            float top = (headerProvider.isSticky() && layoutManager.getDecoratedTop(child) < 0
                    ? 0 : layoutManager.getDecoratedTop(child)) + translationY;

            // top comes from the decorated top, which includes the gap opened by getItemOffsets,
            // so the header lands in that gap.
            float finalTop = top;

            // Push-up: with a header height of 50, a pinned top of 0 and the next header at 30, 30
            // < 0 + 50, so this header moves to -20 and slides out as the next one arrives.
            if (headerProvider.isSticky() && prevTop != null && prevTop < finalTop + headerHeight) {
                finalTop = prevTop - headerHeight;
            }

            // Saving and restoring around the translate lets each header draw at its own offset
            // without shifting the next one.
            c.save();
            c.translate(0, finalTop);
            headerView.draw(c);
            c.restore();

            prevTop = finalTop;
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
        RecyclerView.ViewHolder holder = parent.getChildViewHolder(view);
        // A removed item keeps its header gap only while the provider still has that header
        // cached; otherwise it gets no gap.
        if (layoutParams.isItemRemoved()) {
            if (!headerProvider.isHeaderCached(holder)) {
                outRect.set(0, 0, 0, 0);
                return;
            }

            outRect.set(0, headerProvider.getHeaderHeight(holder), 0, 0);
        } else {
            if (!headerProvider.isHeaderStart(holder)) {
                outRect.set(0, 0, 0, 0);
                return;
            }

            // An item that starts a section gets a top inset equal to its header height, for
            // example 48 px; other items get none.
            outRect.set(0, headerProvider.getHeaderHeight(holder), 0, 0);
        }
    }

    /**
     * Sticky header data observer.
     */
    final class HeaderDataObserver extends RecyclerView.AdapterDataObserver {

        /**
         * Reference to parent.
         */
        private StickyHeaderDecoration2 decoration;

        /**
         * Constructor.
         */
        public HeaderDataObserver() {
            super();
            this.decoration = StickyHeaderDecoration2.this;
        }

        @Override
        public final void onChanged() {
            // A full data change drops every cached header.
            decoration.headerProvider.clearCache();
        }

        @Override
        public final void onItemRangeRemoved(int positionStart, int itemCount) {
            decoration.headerProvider.onItemRangeRemoved(positionStart, itemCount);
        }

        @Override
        public final void onItemRangeInserted(int positionStart, int itemCount) {
            decoration.headerProvider.onItemRangeInserted(positionStart, itemCount);
        }

        @Override
        public final void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            // Only the from and to positions are passed on; itemCount is not.
            decoration.headerProvider.onItemMoved(fromPosition, toPosition);
        }

        @Override
        public final void onItemRangeChanged(int positionStart, int itemCount) {
            decoration.headerProvider.onItemRangeChanged(positionStart, itemCount);
        }
    }

}
