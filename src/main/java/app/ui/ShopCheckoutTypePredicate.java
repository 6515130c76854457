/*
 * bindCartData uses this with CollectionUtils.find. A null result, meaning no checkout type is in
 * the "Shop" group, can raise the hidden-shop-checkout warning.
 */
package app.ui;

import com.torlanix.data.model.shoppingcart.ShoppingCartCheckoutTypeV3;

import org.apache.commons.collections.Predicate;

/**
 * 檢查是否有支援超取付款
 */
final class ShopCheckoutTypePredicate implements Predicate {
	private CheckoutPaymentView.CartData cartData;

	ShopCheckoutTypePredicate(final CheckoutPaymentView.CartData cartData) {
		this.cartData = cartData;
	}

	/**
	 * The match is exact and case-sensitive. A null DeliveryTypeDefGroup throws, because equals is
	 * called on it.
	 */
	@Override
	public final boolean evaluate(final Object o) {
		ShoppingCartCheckoutTypeV3 checkoutType = (ShoppingCartCheckoutTypeV3) o;
		return checkoutType
		        .DeliveryTypeDefGroup
		        .equals("Shop");
	}
}
