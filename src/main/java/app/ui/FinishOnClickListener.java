/*
 * Dialog click listener that finishes the given CouponBeaconActivity whichever button was pressed,
 * since neither argument is read.
 */
package app.ui;

import android.content.DialogInterface;

public final class FinishOnClickListener implements DialogInterface.OnClickListener {
    private CouponBeaconActivity activity;
    FinishOnClickListener(CouponBeaconActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.activity.finish();
    }
}
