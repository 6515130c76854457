/*
 * Sizes the cells of the two-column detail grid. Item types 5 and 10 take one column, while other
 * types and positions past the list's end take both. For example, items [type 1, type 5, type 5]
 * give 2, 1, 1, so the two type-5 items share a row.
 */
package app.ui;

import android.support.v7.widget.GridLayoutManager;

final class InfomoduleSpanSizeLookup extends GridLayoutManager.SpanSizeLookup  {

    private InfomoduleDetailFragment fragment;

    InfomoduleSpanSizeLookup(InfomoduleDetailFragment fragment) {
        super();
        this.fragment = fragment;
    }

    public final int getSpanSize(int position) {
        if (fragment.items == null || fragment.items.size() <= position ||
                (fragment.items.get(position).getType() != 5 && fragment.items.get(position).getType() != 10)) {
            return 2;
        } else {
            return 1;
        }
    }
}
