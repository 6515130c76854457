/*
 * Tells a grid layout how many spans each home list item fills, chosen by the adapter's view type.
 */
package app.ui;

import android.support.v7.widget.GridLayoutManager;

public final class GridSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    /** The adapter to calculate the size of each data. */
    public HomeAdapter adapter;

    @Override
    public int getSpanSize(int position) {
        
        // With no adapter or no items, every position takes one span.
        if (adapter == null) {
            return 1;
        }

        if (adapter.getItemCount() == 0) {
            return 1;
        }

        int viewType = adapter.getItemViewType(position);
        // On a 6-span grid, types 1007, 1010 and 1011 take half a row (two per row) and 1006 takes
        // a third (three per row). Any other type takes 6 and fills the whole row.
        switch (viewType) {
            case 1007:
                return 3;

            case 1011:
                return 3;

            case 1010:
                return 3;

            case 1006:
                return 2;

            default:
                return 6;
        }

    }
    
}
