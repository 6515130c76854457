/*
 * Predicate matching a ShoppingCartSalePageV3 whose SalePageId appears in the adapter's selection.
 */
package app.ui;

import com.torlanix.data.model.shoppingcart.ShoppingCartSalePageV3;

import java.util.Iterator;

import org.apache.commons.collections.Predicate;

final class SalePageIdPredicate implements Predicate {
  private CouponSelectActivity.CouponAdapter holder;

  SalePageIdPredicate(CouponSelectActivity.CouponAdapter holder) {
    this.holder = holder;
  }

  @Override
  public final boolean evaluate(Object object) {
    // Reads the selection at each call and scans the ids linearly; an empty id list matches
    // nothing, and a null id would throw when unboxed.
    Iterator salePageIdIterator = this.holder.selection.getSalePageIds().iterator();
    while(salePageIdIterator.hasNext()) {
      if(((Integer)salePageIdIterator.next()).intValue() == ((ShoppingCartSalePageV3)object).SalePageId) {
        return true;
      }
    }
    return false;
  }
}
