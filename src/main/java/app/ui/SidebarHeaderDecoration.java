/*
 * Works out sticky headers for the sidebar list. A row's header id is its data-source item id, so
 * rows sharing an id form one group, and a row starts a header when it is at position 0 or its id
 * differs from the row above. For example, ids [5, 5, 7] give flags [true, false, true]. Answers
 * are cached: header flags by adapter position, and views, heights and cached flags by item id.
 * The adapter change callbacks shift or null the position-keyed flags and drop built header views
 * so they rebuild on the next request.
 */
package app.ui;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.RecyclerViewHelper;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;

public final class SidebarHeaderDecoration extends StickyHeaderCache {
    private final ProductRecyclerView recyclerView;
    private final StickyTabAdapter dataSource;
    private boolean enabled;
    /**
     * Built header views, keyed by header id. Any insert, remove, move or change empties this map.
     */
    private final HashMap<Long, View> headerViews;
    /**
     * isHeaderCached results keyed by item id. They are filled once and kept until clearCache, so
     * they survive position shifts.
     */
    private final HashMap<Long, Boolean> headerStates;
    /**
     * Header-start flags indexed by adapter position. Null means unknown and is recomputed on the
     * next isHeaderStart.
     */
    private final ArrayList<Boolean> headerFlags;
    /**
     * Measured header heights keyed by item id. clearCache leaves this map as it is.
     */
    private final HashMap<Long, Integer> headerHeights;

    public SidebarHeaderDecoration(ProductRecyclerView recyclerView, StickyTabAdapter dataSource) {
        super(recyclerView, dataSource);

        this.recyclerView = recyclerView;
        this.dataSource = dataSource;
        this.enabled = true;
        this.headerViews = new HashMap();
        this.headerStates = new HashMap();
        this.headerFlags = new ArrayList();
        this.headerHeights = new HashMap();
    }

    @Override
    public final View getHeaderView(RecyclerView.ViewHolder viewHolder) {
        int headerPosition;
        // Positions are mapped to the post-layout list first. A holder with no post-layout
        // position (-1) has no header.
        if ((headerPosition = RecyclerViewHelper.convertPreLayoutPositionToPostLayout(this.recyclerView, viewHolder.getPosition())) == -1) {
            return null;
        }

        long headerId = this.getHeaderId(headerPosition);
        if (!this.headerViews.containsKey(headerId)) {
            // One header holder is created and bound per header id. It is measured at the list's
            // exact width with unbounded height and laid out at the origin, so its measured size
            // is ready for getHeaderHeight without being attached.
            viewHolder = this.dataSource.createViewHolder(this.recyclerView, headerId);
            this.dataSource.bindViewHolder(viewHolder, headerPosition, headerId);
            View view = viewHolder.itemView;
            view.measure(View.MeasureSpec.makeMeasureSpec(this.recyclerView.getWidth(), 1073741824), View.MeasureSpec.makeMeasureSpec(0, 0));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
            this.headerViews.put(headerId, viewHolder.itemView);
        }

        return this.headerViews.get(headerId);
    }

    @Override
    public final long getHeaderId(int position) {
        return this.dataSource.getItemId(position);
    }

    // Get the header height from the views stored in this object
    @Override
    public final int getHeaderHeight(RecyclerView.ViewHolder viewHolder) {
        if (!this.headerHeights.containsKey(viewHolder.getItemId())) {
            View view = this.getHeaderView(viewHolder);
            if (view == null) {
                return 0;
            }
            // A header set to GONE counts as height 0. A null view returns 0 without caching, so
            // the next call tries again.
            this.headerHeights.put(viewHolder.getItemId(), view.getVisibility() == View.GONE ? 0 : view.getMeasuredHeight());
        }

        return this.headerHeights.get(viewHolder.getItemId());
    }

    @Override
    public final boolean isHeaderStart(RecyclerView.ViewHolder viewHolder) {
        // A negative holder position is rejected before the conversion call.
        if (viewHolder.getPosition() < 0) {
            return false;
        }
        int i = RecyclerViewHelper.convertPreLayoutPositionToPostLayout(this.recyclerView, viewHolder.getPosition());
        if (i == -1) {
            return false;
        }
        // Grow the flag list so that the position can be indexed
        if (this.headerFlags.size() <= i) {
            this.headerFlags.ensureCapacity(i + 1);

            int size = this.headerFlags.size();
            while (size <= i) {
                this.headerFlags.add(null);
                ++size;
            }
        }

        if (this.headerFlags.get(i) == null) {
            // Only a null slot is computed. Both item ids come from the data source at the current
            // post-layout positions, so the answer is correct only while neighbouring slots are
            // invalidated on changes.
            this.headerFlags.set(i, i == 0 || this.dataSource.getItemId(i) != this.dataSource.getItemId(i - 1));
        }

        return this.headerFlags.get(i);
    }

    // Caches the flag for whether it is a header start
    @Override
    public final boolean isHeaderCached(RecyclerView.ViewHolder viewHolder) {
        int i;
        // Same header-start rule as isHeaderStart, but stored under the holder's item id. Once
        // stored, it no longer follows the row's position.
        if (!this.headerStates.containsKey(viewHolder.getItemId())) {
            i = RecyclerViewHelper.convertPreLayoutPositionToPostLayout(this.recyclerView, viewHolder.getPosition());
            if (i == -1) {
                return false;
            }
            this.headerStates.put(viewHolder.getItemId(), i == 0 || this.dataSource.getItemId(i) != this.dataSource.getItemId(i - 1));
        }

        return this.headerStates.get(viewHolder.getItemId());
    }

    @Override
    public final boolean isSticky() {
        return this.enabled;
    }

    @Override
    public final void onItemRangeRemoved(int positionStart, int itemCount) {
        this.headerViews.clear();
        // Flags change only when the list extends past the removed range.
        if (this.headerFlags.size() > positionStart + itemCount) {
            for (int i = 0; i < itemCount; ++i) {
                RecyclerView.ViewHolder viewHolder = this.recyclerView.findViewHolderForPosition(positionStart + i);
                if (viewHolder != null) {
                    // Each removed row still on screen keeps its old flag in headerStates under
                    // its item id, so isHeaderCached can still answer for that holder after its
                    // slot is gone.
                    this.headerStates.put(viewHolder.getItemId(), this.headerFlags.get(positionStart + i));
                }
            }

            // The first row after the range gets a new neighbour above it, so its flag is nulled.
            // For example, removing 3 rows from position 2 nulls slot 5. The removals then shift
            // that slot to 2.
            this.headerFlags.set(positionStart + itemCount, null);

            for (int j = 0; j < itemCount; ++j) {
                // Removing at the same index itemCount times drops the whole range, because each
                // removal pulls the next slot down.
                this.headerFlags.remove(positionStart);
            }
        }
    }

    @Override
    public final void onItemRangeInserted(int positionStart, int itemCount) {
        this.headerViews.clear();
        // Null slots are inserted only when the list already reaches positionStart. Positions past
        // its end are filled later by isHeaderStart.
        if (this.headerFlags.size() > positionStart) {
            for (int i = 0; i < itemCount; ++i) {
                this.headerFlags.add(positionStart, null);
            }
        }

        // The row right after the inserted block now has a new row above it. For example,
        // inserting 2 rows at 3 nulls slot 5, which holds the row that was at 3.
        if (this.headerFlags.size() > positionStart + itemCount) {
            this.headerFlags.set(positionStart + itemCount, null);
        }
    }

    @Override
    public final void onItemMoved(int fromPosition, int toPosition) {
        this.headerViews.clear();
        int i = Math.min(fromPosition, toPosition);
        toPosition = Math.max(fromPosition, toPosition);

        // Pads the list so every slot from the lower to the higher position can be set.
        while (i <= toPosition) {
            if (i >= this.headerFlags.size()) {
                this.headerFlags.add(null);
            }
            ++i;
        }

        long headerIdCur;
        long headerIdOfPrev;
        long headerIdOfNext;
        // In each direction the slots around both ends are recomputed from the data source's
        // current ids. Each end's own flag depends on the row above, and the flag of the row after
        // it depends on that end. Position 0 is always a header start.
        if (fromPosition < toPosition) {
            if (fromPosition == 0) {
                this.headerFlags.set(0, true);
            } else {
                headerIdCur = this.dataSource.getItemId(fromPosition);
                headerIdOfPrev = this.dataSource.getItemId(fromPosition - 1);
                headerIdOfNext = this.dataSource.getItemId(fromPosition + 1);
                this.headerFlags.set(fromPosition, headerIdCur != headerIdOfPrev);
                this.headerFlags.set(fromPosition + 1, headerIdCur != headerIdOfNext);
            }

            headerIdCur = this.dataSource.getItemId(toPosition);
            headerIdOfPrev = this.dataSource.getItemId(toPosition - 1);
            this.headerFlags.set(toPosition, headerIdCur != headerIdOfPrev);
            // The row below is updated only if a slot exists for it, so the last slot never reads
            // past the end.
            if (toPosition < this.headerFlags.size() - 1) {
                headerIdOfNext = this.dataSource.getItemId(toPosition + 1);
                this.headerFlags.set(toPosition + 1, headerIdCur != headerIdOfNext);
            }
        } else if (fromPosition > toPosition) {
            if (toPosition == 0) {
                this.headerFlags.set(0, true);
            } else {
                headerIdCur = this.dataSource.getItemId(toPosition);
                headerIdOfPrev = this.dataSource.getItemId(toPosition - 1);
                headerIdOfNext = this.dataSource.getItemId(toPosition + 1);
                this.headerFlags.set(toPosition, headerIdCur != headerIdOfPrev);
                this.headerFlags.set(toPosition + 1, headerIdCur != headerIdOfNext);
            }

            headerIdCur = this.dataSource.getItemId(fromPosition);
            headerIdOfPrev = this.dataSource.getItemId(fromPosition - 1);
            this.headerFlags.set(fromPosition, headerIdCur != headerIdOfPrev);
            if (fromPosition < this.headerFlags.size() - 1) {
                headerIdOfNext = this.dataSource.getItemId(fromPosition + 1);
                this.headerFlags.set(fromPosition + 1, headerIdCur != headerIdOfNext);
            }
        } else if (fromPosition == 0) {
            this.headerFlags.set(0, true);
        } else {
            headerIdCur = this.dataSource.getItemId(fromPosition);
            headerIdOfPrev = this.dataSource.getItemId(fromPosition - 1);
            this.headerFlags.set(fromPosition, headerIdCur != headerIdOfPrev);
            if (fromPosition < this.headerFlags.size() - 1) {
                headerIdOfNext = this.dataSource.getItemId(fromPosition + 1);
                this.headerFlags.set(fromPosition + 1, headerIdCur != headerIdOfNext);
            }
        }
    }

    @Override
    public final void onItemRangeChanged(int positionStart, int itemCount) {
        this.headerViews.clear();
        if (positionStart >= this.headerFlags.size()) {
            return;
        }

        // Set the range of items that have been changed to invalid
        positionStart = Math.min(positionStart, this.headerFlags.size());
        // The end bound is one past the changed range, because the row after it depends on its new
        // neighbour. For example, a change at 4 with count 2 nulls slots 4 to 6, capped at the
        // list size.
        itemCount = Math.min(positionStart + itemCount + 1, this.headerFlags.size());

        while (positionStart < itemCount) {
            this.headerFlags.set(positionStart, null);
            ++positionStart;
        }
    }

    @Override
    public final void clearCache() {
        this.headerViews.clear();
        // Drops all views, flags and cached states, so every answer is recomputed on the next
        // request.
        this.headerFlags.clear();
        this.headerStates.clear();
    }
}
