package app.ui;

import android.view.View;

/**
 * The use button of a taken coupon: asks the user to confirm before the coupon is used.
 */
final class RemainStatusCallback implements View.OnClickListener
{
    private CouponDetailFragment fragment;

    RemainStatusCallback(CouponDetailFragment detailFragment) {
        this.fragment = detailFragment;
    }

    @Override
    public final void onClick(View view) {
        // The fragment shows the confirmation, and the coupon is used only after the user confirms
        // there.
        CouponDetailFragment.access$6700(fragment);
    }
}
