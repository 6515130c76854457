package app.ui;

/**
 * Add-to-cart listener for a sale page item; nothing happens when the add starts, and the cart
 * badge is refreshed when it finishes.
 */
final class ItemActionCallback implements AddToCartButton.AddToCartListener {
    private PromotionItem.SalePageItemBase callback;
    private ShopItemViewHolder holder;

    ItemActionCallback(PromotionItem.SalePageItemBase callback, ShopItemViewHolder holder) {
        this.callback = callback;
        this.holder = holder;
    }

    @Override
    public final void onAddToCartStart() {
    }

    @Override
    public final void onAddToCartFinish() {
        // The listener may be null; the fragment call only runs when one is attached.
        if (this.holder.listener != null) {
            this.holder.listener.fragment.menuHelper.updateCartBadge();
        }

    }
}
