/*
 * Hands each ranging result from the beacon library to the fragment's UI thread, wrapped in a
 * BeaconRewardRunnable.
 */
package app.ui;

import java.util.Collection;

import org.altbeacon.beacon.Beacon;
import org.altbeacon.beacon.RangeNotifier;
import org.altbeacon.beacon.Region;

final class BeaconRangeNotifier implements RangeNotifier
{
    final BeaconRangingFragment fragment;

    BeaconRangeNotifier(BeaconRangingFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void didRangeBeaconsInRegion(Collection<Beacon> collection, Region region)
    {
        // A detached fragment has no activity, so results that arrive then are dropped rather than
        // queued.
        if(fragment.getActivity() != null)
        {
            fragment.getActivity().runOnUiThread(new BeaconRewardRunnable(this, collection));
        }
    }
}
