/*
 * Predicate matching a ShoppingCartReachQty whose promotion id equals the activity's promotionId,
 * read at each evaluate call rather than at construction.
 */
package app.ui;

import com.torlanix.data.model.shoppingcart.ShoppingCartReachQty;

import org.apache.commons.collections.Predicate;

final class PromotionIdPredicate3 implements Predicate {
  PromotionIdPredicate3(CouponSelectActivity activity) {
    this.activity = activity;
  }

  private CouponSelectActivity activity;

  @Override
  public final boolean evaluate(Object obj) {
    return ((ShoppingCartReachQty)obj).getPromotionId() == this.activity.promotionId;
  }
}
