/*
 * Dialog button listener that dismisses the dialog and then finishes the coupon fragment's host
 * activity. If the fragment is detached, getActivity is null and the call throws.
 */
package app.ui;

import android.content.DialogInterface;

final class FinishActivityListener implements DialogInterface.OnClickListener {
    private CouponUseFragment fragment;

    FinishActivityListener(CouponUseFragment couponUseFragment) {
        this.fragment = couponUseFragment;
    }

    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        this.fragment.getActivity().finish();
    }
}
