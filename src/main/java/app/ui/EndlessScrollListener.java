/*
 * Calls an OnLoadMoreListener when a downward scroll brings the last visible item within ten
 * positions of the end. It then waits until the item count grows before it can fire again. Each
 * scroll event is passed on afterwards to an optional delegate listener.
 */
package app.ui;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * 捲動到底監聽事件
 */
public final class EndlessScrollListener extends RecyclerView.OnScrollListener {

    public EndlessScrollListener(OnLoadMoreListener loadMoreListener) {
        this(loadMoreListener, null);
    }

    public EndlessScrollListener(OnLoadMoreListener loadMoreListener, RecyclerView.OnScrollListener delegate) {
        this.loadMoreListener = loadMoreListener;
        this.delegate = delegate;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        int itemCount = lm.getItemCount();
        int lastVisible;
        // Any layout manager that isn't a GridLayoutManager must be a LinearLayoutManager, or the
        // cast throws ClassCastException.
        if (lm instanceof GridLayoutManager) {
            lastVisible = ((GridLayoutManager) lm).findLastVisibleItemPosition();
        } else {
            lastVisible = ((LinearLayoutManager) lm).findLastVisibleItemPosition();
        }

        // While loading, only growth since the previous event clears the flag. previousItemCount
        // is updated on every event, so the growth must show up between two consecutive callbacks.
        if (loading) {
            if (itemCount > previousItemCount) {
                loading = false;
            }
        } else {
            // Example: with 30 items the threshold is 20, so a downward scroll that shows position
            // 20 or later triggers one load.
            int threshold = itemCount - 10;
            if (lastVisible >= threshold && dy > 0) {
                // Set on a downward scroll even when no listener exists, so the next trigger
                // needs the count to grow first.
                loading = true;
                if (loadMoreListener != null) {
                    loadMoreListener.onLoadMore();
                }
            }
        }
        previousItemCount = itemCount;
        if (delegate != null) {
            delegate.onScrolled(recyclerView, dx, dy);
        }
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (delegate != null) {
            delegate.onScrollStateChanged(recyclerView, newState);
        }
    }

    /**
     * 捲動到底callback
     */
    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    private boolean loading;

    private int previousItemCount;

    private OnLoadMoreListener loadMoreListener;

    private RecyclerView.OnScrollListener delegate;
}
