/*
 * On each click, passes the coupon detail captured at construction to the view's
 * pickClickListener, reading that listener at click time and doing nothing when it is null.
 */
package app.ui;

import android.view.View;

import com.torlanix.data.model.ecoupon.ECouponDetail;

final class ECouponClickListener3 implements View.OnClickListener {
    private ECouponView view;
    private ECouponDetail detail;

    ECouponClickListener3(ECouponView couponView, ECouponDetail detail) {
        this.view = couponView;
        this.detail = detail;
    }

    @Override
    public void onClick(View v) {
        if (view.pickClickListener != null) {
            view.pickClickListener.onCouponDetail(detail);
        }
    }
}
