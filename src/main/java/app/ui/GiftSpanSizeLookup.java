/*
 * Span sizes for the reward grid, which RewardPointFragment builds with five spans: items of view
 * type 1 take one span, and any other item fills the row.
 */
package app.ui;

import android.support.v7.widget.GridLayoutManager;

final class GiftSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    private RewardPointFragment fragment;

    GiftSpanSizeLookup(RewardPointFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final int getSpanSize(int position) {
        if (this.fragment.items != null && this.fragment.items.size() > position) {
            // 類型 1 的項目只佔一格，其他項目佔滿一列 (5 格)。
            if (this.fragment.items.get(position).getViewType() == 1) {
                return 1;
            } else {
                return 5;
            }
        } else {
            // Positions past the end of items, or any position before items exists, default to one
            // span.
            return 1;
        }
    }
}
