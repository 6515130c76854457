/*
 * Reports the bound promotion's Id to actionListener when a free-gift row is tapped. Nothing
 * happens when actionListener is null.
 */
package app.ui;

import android.view.View;

import com.torlanix.data.model.shoppingcart.ShoppingCartPromotion;

final class FreeGiftItemClickListener implements View.OnClickListener {
	private CheckoutPaymentView owner;
	private ShoppingCartPromotion promotion;

	FreeGiftItemClickListener(
	        final CheckoutPaymentView owner,
	        final ShoppingCartPromotion promotion) {
		this.owner = owner;
		this.promotion = promotion;
	}

	@Override
	public final void onClick(final View v) {
		if (owner.actionListener != null) {
			owner.actionListener.onPromotionClicked(promotion.Id);
		}
	}
}
