/*
 * Selects the promotions shown as discount rows. The first condition's type must be TotalPrice or
 * TotalQty, and its discount type must be DiscountPrice or DiscountRate.
 */
package app.ui;

import com.torlanix.data.model.shoppingcart.ShoppingCartPromotion;

import org.apache.commons.collections.Predicate;

final class TotalConditionPredicate implements Predicate {
	private CheckoutPaymentView.CartData cartData;

	TotalConditionPredicate(final CheckoutPaymentView.CartData cartData) {
		this.cartData = cartData;
	}

	/**
	 * Only the first condition is checked, so an empty Conditions list throws. For example,
	 * TotalQty with DiscountRate passes the second test, while TotalPrice with FreeGift fails
	 * both. Free-gift promotions therefore never become discount rows.
	 */
	@Override
	public final boolean evaluate(final Object o) {
		// 總消費價格-

		String shoppingCartPromotionType1 =
		        ((ShoppingCartPromotion) o).Conditions.get(0).TypeDef;
		String shoppingCartPromotionDiscountType1 =
		        ((ShoppingCartPromotion) o).Conditions.get(0).DiscountTypeDef;
		boolean typeTotalPriceDiscount =
		        "TotalPrice".equals(shoppingCartPromotionType1)
		                && ("DiscountPrice".equals(shoppingCartPromotionDiscountType1)
		                        || "DiscountRate".equals(shoppingCartPromotionDiscountType1));
		if (typeTotalPriceDiscount) {
			return true;
		}

		// 總消費數量-
		String shoppingCartPromotionType2 =
		        ((ShoppingCartPromotion) o).Conditions.get(0).TypeDef;
		String shoppingCartPromotionDiscountType2 =
		        ((ShoppingCartPromotion) o).Conditions.get(0).DiscountTypeDef;
		return "TotalQty".equals(shoppingCartPromotionType2)
		        && ("DiscountPrice".equals(shoppingCartPromotionDiscountType2)
		                || "DiscountRate".equals(shoppingCartPromotionDiscountType2));
	}
}
