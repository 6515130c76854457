/*
 * Click handler that launches the router's coupon-used redirect, for the fragment's current
 * coupon, from the coupon detail fragment's activity.
 */
package app.ui;

import android.support.v4.app.FragmentActivity;
import android.view.View;

public final class CouponUseClickListener implements View.OnClickListener
{
    private CouponDetailFragment fragment;

    CouponUseClickListener(CouponDetailFragment detailFragment) {
        this.fragment = detailFragment;
    }

    @Override
    public final void onClick(View view) {
        FragmentActivity activity = fragment.getActivity();
        // The user coupon id is read at click time, so the fragment's couponItem must already hold
        // a coupon; the flag passed is always true.
        CategoryTreeFragment.Router.createCouponUsedRedirect(fragment.couponItem.getCoupon().user_coupon_id, true).launch(activity);
    }
}
