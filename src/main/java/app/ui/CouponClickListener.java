/*
 * Passes a click on a coupon row to the holder's item listener, along with the coupon this
 * listener was built with.
 */
package app.ui;

import android.view.View;

import com.torlanix.data.model.php.PhpCouponItem;

final class CouponClickListener implements View.OnClickListener {

    private PhpCouponItem coupon;

    private CouponViewHolder.CouponItemViewHolder holder;

    CouponClickListener(CouponViewHolder.CouponItemViewHolder holder, PhpCouponItem coupon) {
        this.holder = holder;
        this.coupon = coupon;
    }

    @Override
    public final void onClick(final View v) {
        // The listener is read when the click happens, so a null listener makes the click do
        // nothing.
        if (holder.clickListener != null) {
            holder.clickListener.onItemClick(coupon);
        }
    }
}
