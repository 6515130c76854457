/*
 * Selects the promotions shown as free-gift rows: those whose first condition has type TotalPrice
 * and discount type FreeGift.
 */
package app.ui;

import com.torlanix.data.model.shoppingcart.ShoppingCartPromotion;

import org.apache.commons.collections.Predicate;

final class FreeGiftConditionPredicate implements Predicate {
	private CheckoutPaymentView.CartData cartData;

	FreeGiftConditionPredicate(final CheckoutPaymentView.CartData cartData) {
		this.cartData = cartData;
	}

	/**
	 * Only Conditions.get(0) is read, so an empty Conditions list throws. A null TypeDef just
	 * fails, because the constant's equals is the one called.
	 */
	@Override
	public final boolean evaluate(final Object o) {
		// 總消費價格-贈品
		String shoppingCartPromotionType =
		        ((ShoppingCartPromotion) o).Conditions.get(0).TypeDef;
		String shoppingCartPromotionFreeGiftDiscountType =
		        ((ShoppingCartPromotion) o).Conditions.get(0).DiscountTypeDef;
		return "TotalPrice".equals(shoppingCartPromotionType)
		        && "FreeGift".equals(shoppingCartPromotionFreeGiftDiscountType);
	}
}
