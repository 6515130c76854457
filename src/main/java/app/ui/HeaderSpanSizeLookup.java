/*
 * Gives the header picture, when present at position 0, the full row; every other item spans total
 * spans minus recyclerView.spanCount plus one, e.g. 6 and 4 give 3.
 */
package app.ui;

import android.support.v7.widget.GridLayoutManager;

final class HeaderSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    private HeaderRecyclerView recyclerView;

    HeaderSpanSizeLookup(HeaderRecyclerView headerRecyclerView) {
        this.recyclerView = headerRecyclerView;
    }

    @Override
    public final int getSpanSize(int position) {
        if (this.recyclerView.hasHeaderPicture && position == 0) {
            return ((GridLayoutManager) this.recyclerView.getLayoutManager()).getSpanCount();
        }
        return (((GridLayoutManager) this.recyclerView.getLayoutManager()).getSpanCount() - this.recyclerView.spanCount) + 1;
    }
}
