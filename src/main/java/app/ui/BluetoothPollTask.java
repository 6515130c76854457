/*
 * Timer job that counts polls on the beacon activity and, when the activity reports a beacon state
 * change, posts a connect or disconnect event on the default EventBus, chosen by the activity's
 * beaconFound flag.
 */
package app.ui;

import com.torlanix.event.LocationWizardConnectEvent;

import java.util.TimerTask;

import de.greenrobot.event.EventBus;

final class BluetoothPollTask extends TimerTask
{
    private CouponBeaconActivity activity;

    BluetoothPollTask(CouponBeaconActivity couponBeaconActivity)
    {
        this.activity = couponBeaconActivity;
    }

    @Override
    public final void run()
    {
        // run executes on the Timer's own thread, so retryCount and beaconFound are read and
        // written off the UI thread.
        this.activity.retryCount += 1;
        if (CouponBeaconActivity.isBeaconStateChanged(this.activity))
        {
            if (this.activity.beaconFound)
            {
                EventBus.getDefault().post(new LocationWizardConnectEvent("bluetoothIsConnect"));
            }
            else
            {
                EventBus.getDefault().post(new LocationWizardConnectEvent("bluetoothIsDisconnect"));
            }
        }

        int i = this.activity.retryCount;
    }
}
