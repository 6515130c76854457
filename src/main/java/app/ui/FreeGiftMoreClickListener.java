package app.ui;

import android.view.View;

/**
 * Opens the whole list of a free gift's required sale pages.
 */
final class FreeGiftMoreClickListener implements View.OnClickListener {
    private PromotionItem.MoreFreeGiftItem item;
    private TextViewHolder holder;

    FreeGiftMoreClickListener(PromotionItem.MoreFreeGiftItem item, TextViewHolder holder) {
        this.item = item;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // With no item listener set, a tap does nothing.
        if (holder.itemListener != null) {
            holder.itemListener.onMoreClick(item.salePages);
        }
    }
}
