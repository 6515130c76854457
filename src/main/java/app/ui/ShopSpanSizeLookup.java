/*
 * Sizes grid cells by the product adapter's view type: an item of type 4 takes one span, and every
 * other type takes two.
 */
package app.ui;

import android.support.v7.widget.GridLayoutManager;

final class ShopSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    private ProductPlusActivity activity;

    ShopSpanSizeLookup(ProductPlusActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final int getSpanSize(int position) {
        int viewType = this.activity.productAdapter.getItemViewType(position);
        if (viewType == 4) {
            return 1;
        }
        return 2;
    }
}
