/*
 * Orders gifts by SalePageId from largest to smallest. For example, IDs 3 and 5 compare as 1, so 5
 * sorts first, and equal IDs give 0.
 */
package app.ui;

import com.torlanix.data.model.shoppingcart.ShoppingCartSalePageGift;

import java.util.Comparator;

final class GiftSalePageIdComparator implements Comparator {
    private GiftListView owner;

    GiftSalePageIdComparator(GiftListView owner) {
        this.owner = owner;
    }

    @Override
    public final int compare(Object left, Object right) {
        ShoppingCartSalePageGift l = (ShoppingCartSalePageGift) left;
        ShoppingCartSalePageGift r = (ShoppingCartSalePageGift) right;

        if (l.SalePageId > r.SalePageId) {
            return -1;
        }

        return l.SalePageId < r.SalePageId ? 1 : 0;
    }
}
