package app.ui;

/**
 * Add-to-cart listener for a sale page item. getLabel does nothing.
 */
final class ItemActionCallback implements AddToCartButton.AddToCartListener {
    private PromotionItem.SalePageItemBase callback;
    private ShopItemViewHolder holder;

    ItemActionCallback(PromotionItem.SalePageItemBase callback, ShopItemViewHolder holder) {
        this.callback = callback;
        this.holder = holder;
    }

    @Override
    public final void getLabel() {
    }

    @Override
    public final void getTrackingName() {
        // The listener may be null; the fragment call only runs when one is attached.
        if (this.holder.listener != null) {
            PromotionDetailFragment.access$5000(this.holder.listener.fragment);
        }

    }
}
