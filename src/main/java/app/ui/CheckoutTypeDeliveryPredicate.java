/*
 * Predicate for CollectionUtils.select in createTabContent. It keeps the delivery types whose
 * DeliveryTypeDefGroup equals the checkout type's.
 */
package app.ui;

import com.torlanix.data.model.shoppingcart.ShoppingCartCheckoutTypeV3;
import com.torlanix.data.model.shoppingcart.ShoppingCartDeliveryType;

import org.apache.commons.collections.Predicate;

final class CheckoutTypeDeliveryPredicate implements Predicate {
	private CheckoutPaymentView owner;
	private ShoppingCartCheckoutTypeV3 checkoutType;

	CheckoutTypeDeliveryPredicate(
	        final CheckoutPaymentView owner,
	        final ShoppingCartCheckoutTypeV3 checkoutType) {
		this.owner = owner;
		this.checkoutType = checkoutType;
	}

	/**
	 * The checkout type and its group must be non-null, since equals is called on them. A null
	 * group on the delivery simply fails the match.
	 */
	@Override
	public final boolean evaluate(final Object o) {
		ShoppingCartDeliveryType delivery = (ShoppingCartDeliveryType) o;
		return checkoutType.DeliveryTypeDefGroup
		        .equals(delivery.DeliveryTypeDefGroup);
	}
}
