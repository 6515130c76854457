/*
 * Orders FreeGift objects by TotalPrice, ascending. Double.compare gives a consistent order for
 * equal values and NaN, and inputs that are not FreeGift fail the cast.
 */
package app.ui;

import com.torlanix.data.model.promotion.FreeGift;

import java.util.Comparator;

final class FreeGiftPriceComparator implements Comparator {
    private FreeGiftAdapter adapter;
    
    FreeGiftPriceComparator(final FreeGiftAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        FreeGift lhsGift = (FreeGift) lhs;
        FreeGift rhsGift = (FreeGift) rhs;
        return Double.compare(lhsGift.TotalPrice, rhsGift.TotalPrice);
    }    
}
