/*
 * Timer job that counts one-second ticks while the fragment's rangingEnabled flag is set. From the
 * fifth counted tick on, it posts a connect or disconnect event chosen by beaconFound.
 */
package app.ui;

import de.greenrobot.event.EventBus;

import com.torlanix.event.LocationWizardConnectEvent;

import java.util.TimerTask;

final class RangingTimerTask extends TimerTask
{
    private BeaconRangingFragment fragment;

    RangingTimerTask(BeaconRangingFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void run()
    {
        // Runs on the Timer's thread; it only posts to EventBus, and the fragment reacts on the
        // main thread.
        if(fragment.rangingEnabled)
        {
            fragment.rangeCount = fragment.rangeCount + 1;
            // With ticks every 1000 ms from an immediate first run, the count reaches 5 on the
            // fifth tick, about four seconds after counting is enabled. The handler then disables
            // counting, so normally only one event is posted.
            boolean disconnectBluetooth = Long.valueOf(fragment.rangeCount).longValue() >= 5L;
            if(disconnectBluetooth)
            {
                if(fragment.beaconFound)
                {
                    EventBus.getDefault().post(new LocationWizardConnectEvent("bluetoothIsConnect"));
                }else
                {
                    EventBus.getDefault().post(new LocationWizardConnectEvent("bluetoothIsDisconnect"));
                }
            }
        }

    }
}
