/*
 * Forwards a coupon row tap to actionListener. It does so only when the cart has coupons or an
 * active coupon code, the same conditions under which bindCartData adds the row.
 */
package app.ui;

import android.view.View;

final class ECouponClickListener implements View.OnClickListener {
	private CheckoutPaymentView owner;

	ECouponClickListener(final CheckoutPaymentView owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(final View v) {
		if (owner.cartData.data.ECouponList != null
		        && owner.cartData.data.ECouponList.size() > 0) {
			if (owner.actionListener != null) {
				owner.actionListener.onECouponClicked();
			}
		} else if (owner.cartData.data.HasActiveEcouponCode) {
			if (owner.actionListener != null) {
				owner.actionListener.onECouponClicked();
			}
		}
	}
}
