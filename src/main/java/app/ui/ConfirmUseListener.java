package app.ui;

import android.content.DialogInterface;

/**
 * Confirm button of the "use coupon" dialog: closes the dialog and has the fragment finish the
 * use.
 */
final class ConfirmUseListener implements DialogInterface.OnClickListener {
    private CouponUseFragment fragment;

    ConfirmUseListener(CouponUseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // The dialog is dismissed first, so it is already gone when finishCountDown runs.
        dialogInterface.dismiss();
        this.fragment.finishCountDown();
    }
}
