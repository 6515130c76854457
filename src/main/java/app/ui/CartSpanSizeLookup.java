/*
 * Tells a grid layout how many spans each cart row takes, based on the adapter's view type.
 */
package app.ui;

import android.support.v7.widget.GridLayoutManager;

public final class CartSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public ClickHandler adapter;

    @Override
    public final int getSpanSize(int position) {
        // With no adapter or no items, every position gets one span and no view type is read.
        if (adapter == null) {
            return 1;
        }
        if (adapter.getItemCount() == 0) {
            return 1;
        }

        int type = adapter.getItemViewType(position);
        // For example, type 1006 gets 2 spans, and any unlisted type gets 6.
        switch (type) {
            case 1007:
            case 1011:
            case 1010:
                return 3;

            case 1006:
                return 2;

            default:
                return 6;
        }
    }
}
