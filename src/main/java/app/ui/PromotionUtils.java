/*
 * Classifies promotions by the pair of their condition type and discount type. getPromotionTitle
 * maps a pair to a fixed title, and sortPromotions groups a list into discounts, free gifts and
 * fixed prices.
 */
package app.ui;

import com.torlanix.data.model.promotion.Promotion;

import java.util.ArrayList;

public final class PromotionUtils {

	/**
	 * Four recognised pairs each map to a title of their own; any other pair, nulls included,
	 * falls through to the generic title at the end.
	 */
	public static String getPromotionTitle(String type, String discountType) {
		if ("TotalPrice".equals(type) && ("DiscountPrice".equals(discountType) || "DiscountRate".equals(discountType))) {
			return "\u6eff\u984d\u6298\u6263";
		}
		if ("TotalQty".equals(type) && ("DiscountPrice".equals(discountType) || "DiscountRate".equals(discountType))) {
			return "\u6eff\u4ef6\u6298\u6263";
		}
		if ("ReachQty".equals(type) && "FixedPrice".equals(discountType)) {
			return "\u4efb\u9078\u512a\u60e0";
		}
		if ("TotalPrice".equals(type) && "FreeGift".equals(discountType)) {
			return "\u6eff\u984d\u8d08\u79ae";
		}
		return "\u6d3b\u52d5";
	}

	/**
	 * Returns a new list: TotalPrice or TotalQty with DiscountPrice or DiscountRate first, then
	 * TotalPrice with FreeGift, then ReachQty with FixedPrice, each group kept in input order.
	 * Promotions matching none of these are dropped, and a null input gives an empty list. For
	 * example, [freeGift A, discount B, unknown C] becomes [B, A].
	 */
	public static ArrayList<Promotion> sortPromotions(ArrayList<Promotion> promotions) {

		ArrayList<Promotion> freeGifs = new ArrayList<Promotion>();
		ArrayList<Promotion> fixedPrices = new ArrayList<Promotion>();
		ArrayList<Promotion> others = new ArrayList<Promotion>();
		ArrayList<Promotion> sorted = new ArrayList<Promotion>();


		if(promotions != null) {

			for (Promotion p : promotions) {

				String type = p.PromotionConditionType;
				String discountType = p.PromotionConditionDiscountType;

				// add up others
				if (("TotalPrice".equals(type) && "DiscountPrice".equals(discountType))
						|| ("TotalPrice".equals(type) && "DiscountRate".equals(discountType))
						|| ("TotalQty".equals(type) && "DiscountPrice".equals(discountType))
						|| ("TotalQty".equals(type) && "DiscountRate".equals(discountType))) {
					others.add(p);

					// add free gif
				} else if (("TotalPrice".equals(type) && "FreeGift".equals(discountType))) {
					freeGifs.add(p);

					// add fixed price
				} else if (("ReachQty".equals(type) && "FixedPrice".equals(discountType))) {
					fixedPrices.add(p);
				}

			}

			sorted.clear();
			sorted.addAll(others);
			sorted.addAll(freeGifs);
			sorted.addAll(fixedPrices);

		}

		return sorted;
	}

}
