/*
 * Commons Collections predicate matching a ShoppingCartCondition whose Id equals the id of the
 * calculated condition given at construction.
 */
package app.ui;

import com.torlanix.data.model.shoppingcart.ShoppingCartCalculatedCondition;
import com.torlanix.data.model.shoppingcart.ShoppingCartCondition;

import org.apache.commons.collections.Predicate;

final class ConditionIdPredicate implements Predicate {
  private CouponSelectActivity cart;
  private ShoppingCartCalculatedCondition condition;

  ConditionIdPredicate(CouponSelectActivity cart, ShoppingCartCalculatedCondition condition) {
    this.cart = cart;
    this.condition = condition;
  }

  @Override
  public final boolean evaluate(Object object) {
    // Elements must be ShoppingCartCondition, or the cast throws ClassCastException.
    return ((ShoppingCartCondition)object).Id == this.condition.getId();
  }
}
