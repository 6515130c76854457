/*
 * Cancel-button handler for the e-coupon dialog; its onClick body is empty, so this listener
 * itself does nothing when pressed.
 */
package app.ui;

import android.content.DialogInterface;

final class PickECouponCancelListener implements DialogInterface.OnClickListener {
    private TorlanixDialogFragment.PickECouponDialog holder;

    PickECouponCancelListener(TorlanixDialogFragment.PickECouponDialog pickECouponDialog) {
        holder = pickECouponDialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
    }
}
