/*
 * Dialog button listener that dismisses the dialog and then finishes the coupon fragment's host
 * activity. ContentHolderActivity passes it when asking before leaving a coupon.
 */
package app.ui;

import android.content.DialogInterface;

final class DismissAndFinishListener implements DialogInterface.OnClickListener {
    private CouponUseFragment fragment;

    DismissAndFinishListener(CouponUseFragment couponUseFragment) {
        this.fragment = couponUseFragment;
    }

    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        this.fragment.getActivity().finish();
    }
}
