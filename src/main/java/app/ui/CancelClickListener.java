/*
 * Dialog button listener for the coupon entry view; its click handler does nothing with the dialog
 * or the view.
 */
package app.ui;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener {
    private ECouponKeyInView ecouponView;

    CancelClickListener(ECouponKeyInView eCouponKeyInView) {
        this.ecouponView = eCouponKeyInView;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
    }
}
