/*
 * Dialog button handler that makes the coupon detail fragment's host activity act as if Back was
 * pressed, whichever button was clicked.
 */
package app.ui;

import android.content.DialogInterface;

final class BackPressClickListener implements DialogInterface.OnClickListener
{
    private CouponDetailFragment detailFragment;

    BackPressClickListener(CouponDetailFragment couponDetailFragment) {
        this.detailFragment = couponDetailFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // The fragment must still be attached when the button is clicked, because getActivity()
        // returns null for a detached fragment.
        detailFragment.getActivity().onBackPressed();
    }
}
