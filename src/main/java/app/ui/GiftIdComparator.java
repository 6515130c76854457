/*
 * Orders gifts by SalePageId, largest first: ids 5 and 3 compare as -1, so 5 sorts ahead. Both
 * arguments must be SalePageGift.
 */
package app.ui;

import com.torlanix.data.model.salepage.SalePageGift;

import java.util.Comparator;

final class GiftIdComparator implements Comparator {
    private GiftListLayout parent;

    GiftIdComparator(GiftListLayout parent) {
        this.parent = parent;
    }

    @Override
    public final int compare(Object lhs, Object rhs) {
        SalePageGift sp1 = (SalePageGift) lhs;
        SalePageGift sp2 = (SalePageGift) rhs;
        if (sp1.SalePageId > sp2.SalePageId) {
            return -1;
        }
        if (sp1.SalePageId < sp2.SalePageId) {
            return 1;
        }
        return 0;
    }
}
