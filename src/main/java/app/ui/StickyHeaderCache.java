package app.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * What a sticky-header decoration asks of its header source: the header view, id and height for
 * a row, whether a row starts a header, and the adapter changes that invalidate those answers.
 */
public abstract class StickyHeaderCache {

    /**
     * Both arguments are ignored here; a subclass keeps what it needs itself.
     */
    public StickyHeaderCache(ProductRecyclerView recyclerView, StickyTabAdapter dataSource) {
    }

    public abstract View getHeaderView(RecyclerView.ViewHolder viewHolder);

    public abstract long getHeaderId(int position);

    public abstract int getHeaderHeight(RecyclerView.ViewHolder viewHolder);

    public abstract boolean isHeaderStart(RecyclerView.ViewHolder viewHolder);

    public abstract boolean isHeaderCached(RecyclerView.ViewHolder viewHolder);

    public abstract boolean isSticky();

    /**
     * These four adapter-change callbacks must be forwarded, or cached header answers go stale for
     * shifted positions.
     */
    public abstract void onItemRangeRemoved(int positionStart, int itemCount);

    public abstract void onItemRangeInserted(int positionStart, int itemCount);

    public abstract void onItemMoved(int fromPosition, int toPosition);

    public abstract void onItemRangeChanged(int positionStart, int itemCount);

    /**
     * Drops every cached header answer.
     */
    public abstract void clearCache();
}
