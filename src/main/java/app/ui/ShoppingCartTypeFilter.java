/*
 * A commons-collections Predicate that matches a ShoppingCartCheckoutTypeV3 whose Type equals the
 * given checkout type. Other object types fail the cast, and a null checkoutType throws.
 */
package app.ui;

import com.torlanix.data.model.shoppingcart.ShoppingCartCheckoutTypeV3;

import org.apache.commons.collections.Predicate;

final class ShoppingCartTypeFilter implements Predicate {
	private CheckoutPaymentView.CartData cart;
	private String checkoutType;

	ShoppingCartTypeFilter(CheckoutPaymentView.CartData cart, String checkoutType) {
		this.cart = cart;
		this.checkoutType = checkoutType;
	}

	@Override
	public final boolean evaluate(Object o) {
		return checkoutType.equals(((ShoppingCartCheckoutTypeV3) o).Type);
	}
}
