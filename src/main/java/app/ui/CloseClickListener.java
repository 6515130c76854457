/*
 * Click handler that closes the beacon activity by calling finish on it, whichever view was
 * clicked.
 */
package app.ui;

import android.view.View;

final class CloseClickListener
        implements View.OnClickListener
{
    private CouponBeaconActivity activity;

    CloseClickListener(CouponBeaconActivity couponBeaconActivity)
    {
        this.activity = couponBeaconActivity;
    }

    @Override
    public final void onClick(View view)
    {
        this.activity.finish();
    }
}
