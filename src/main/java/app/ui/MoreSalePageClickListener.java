/*
 * A click handler for the more link of a sale page list row. It hands the item's sale pages to the
 * holder's click listener, or ignores the click when no listener is set.
 */
package app.ui;

import android.view.View;

final class MoreSalePageClickListener implements View.OnClickListener {
    private ListItemViewHolder holder;
    private PromotionItem.SalePageListMoreItem item;

    MoreSalePageClickListener(PromotionItem.SalePageListMoreItem item, ListItemViewHolder holder) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (holder.clickListener != null) {
            holder.clickListener.onMoreClick(item.salePages);
        }
    }
}
