/*
 * hasShopDeliverySalePage uses this with CollectionUtils.exists over each sale page's delivery
 * types, so a single "Shop" match is enough.
 */
package app.ui;

import com.torlanix.data.model.shoppingcart.ShoppingCartDeliveryType;

import org.apache.commons.collections.Predicate;

/**
 * 檢查配送方式是否屬於超取
 */
final class ShopDeliveryPredicate implements Predicate {
	private CheckoutPaymentView.CartData cartData;

	ShopDeliveryPredicate(final CheckoutPaymentView.CartData cartData) {
		this.cartData = cartData;
	}

	/**
	 * An exact, case-sensitive match. A null DeliveryTypeDefGroup throws.
	 */
	@Override
	public final boolean evaluate(final Object o) {
		ShoppingCartDeliveryType deliveryType = (ShoppingCartDeliveryType) o;
		return deliveryType
		        .DeliveryTypeDefGroup
		        .equals("Shop");
	}
}
