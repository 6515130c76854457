/*
 * Receives beacon ranging results and posts a BeaconBindTask carrying them to the fragment's UI
 * thread. Results are dropped whenever the fragment has no activity.
 */
package app.ui;

import java.util.Collection;

import org.altbeacon.beacon.Beacon;
import org.altbeacon.beacon.RangeNotifier;
import org.altbeacon.beacon.Region;

final class BeaconRangeListener2 implements RangeNotifier {
  final ConnectionStatusFragment fragment;

  BeaconRangeListener2(ConnectionStatusFragment view) {
    super();
    this.fragment = view;
  }

  @Override public final void didRangeBeaconsInRegion(Collection<Beacon> beacons, Region region) {
    if (this.fragment.getActivity() != null) {
      this.fragment.getActivity().runOnUiThread(new BeaconBindTask(this, beacons));
    }
  }
}
