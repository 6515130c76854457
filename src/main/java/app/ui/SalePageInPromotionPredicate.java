/*
 * Matches cart sale pages whose SalePageId appears in any reach-qty promotion's id list, so the
 * adapter can drop them from its plain item list.
 */
package app.ui;

import com.torlanix.data.model.shoppingcart.ShoppingCartSalePageV3;

import java.util.Iterator;

import org.apache.commons.collections.Predicate;

final class SalePageInPromotionPredicate implements Predicate
{
  private ShoppingCartAdapter adapter;

  SalePageInPromotionPredicate(ShoppingCartAdapter adapter)
  {
    this.adapter = adapter;
  }

  @Override
  public final boolean evaluate(Object o)
  {
    ShoppingCartSalePageV3 salePage = (ShoppingCartSalePageV3) o;
    boolean isFound = false;
    // The id list is rebuilt on every call; with ids [3, 7], SalePageId 7 stops the scan at the
    // second id and returns true.
    for (Iterator i = adapter.promotionHolder.getSalePageIds().iterator(); i.hasNext(); )
    {
      int salePageId = (Integer) i.next();

      if (salePageId == salePage.SalePageId)
      {
        isFound = true;
        break;
      }
    }

    return isFound;
  }
}
