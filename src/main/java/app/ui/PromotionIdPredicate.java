/*
 * Predicate accepting a ShoppingCartPromotion whose Id equals the id of the promotion at the
 * activity's promotionPosition, read fresh on each evaluation, so cartData must be set.
 */
package app.ui;

import com.torlanix.data.model.shoppingcart.ShoppingCartPromotion;

import org.apache.commons.collections.Predicate;

final class PromotionIdPredicate implements Predicate {
		private CouponSelectActivity activity;

		PromotionIdPredicate(CouponSelectActivity activity) {
			this.activity = activity;
		}

		@Override
		public final boolean evaluate(Object object) {

			ShoppingCartPromotion item = (ShoppingCartPromotion) object;
			return this.activity.cartData.ReachQtyPromotionList.get(activity.promotionPosition).getPromotionId() == item.Id;
		}

	}
