/*
 * Forwards a click on a more-free-gift row to the handler's item listener, passing that item's
 * sale pages.
 */
package app.ui;

import android.view.View;

final class DelegatingClickListener implements View.OnClickListener {
    private PromotionItem.MoreFreeGiftItem item;
    private TextViewHolder handler;
    DelegatingClickListener(PromotionItem.MoreFreeGiftItem item, TextViewHolder handler) {
        this.item = item;
        this.handler = handler;
    }
    @Override
    public final void onClick(View view) {
        // The item listener may be unset, and then the click does nothing.
        if (this.handler.itemListener != null) {
            this.handler.itemListener.onMoreClick(this.item.salePages);
        }
    }
}
