/*
 * Dialog-button handler that finishes the beacon activity for any button it is attached to,
 * ignoring both the dialog and the button index.
 */
package app.ui;

import android.content.DialogInterface;

public final class FinishDialogListener
        implements DialogInterface.OnClickListener
{
    private CouponBeaconActivity activity;

    FinishDialogListener(CouponBeaconActivity couponBeaconActivity)
    {
        this.activity = couponBeaconActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        this.activity.finish();
    }
}
