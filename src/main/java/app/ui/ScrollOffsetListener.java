/*
 * Base scroll listener that gives subclasses a header height and two helpers: one shifts a view
 * against scrolling within limits, the other reports whether the list's last item is fully shown.
 */
package app.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public abstract class ScrollOffsetListener extends RecyclerView.OnScrollListener {
    protected static void setTranslationYClamped(ViewGroup view, int dy, int headerHeight) {
        // The translation moves opposite to dy; values below headerHeight snap to it, and values
        // above zero snap to zero.
        float ty = view.getTranslationY() - dy;
        if (ty < headerHeight) {
            view.setTranslationY(headerHeight);
        } else if (ty > 0) {
            view.setTranslationY(0);
        } else {
            view.setTranslationY(ty);
        }
    }

    public abstract int getHeaderHeight();

    protected static boolean isAtBottom(RecyclerView recyclerView) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        View lastVisibleChild = recyclerView.getChildAt(layoutManager.getChildCount() - 1);
        int lastVisibleItem = recyclerView.getChildPosition(lastVisibleChild);

        boolean isLastItem = lastVisibleItem == adapter.getItemCount() - 1;

        // does not do anything if there's no items in adapter
        boolean isEmpty = lastVisibleItem == -1;

        // True only when the last child is the adapter's last item at a valid position and its
        // decorated bottom sits within the bottom padding.
        return isLastItem && !isEmpty
            && layoutManager.getDecoratedBottom(lastVisibleChild)
            <= recyclerView.getBottom() - recyclerView.getPaddingBottom();
    }
}
