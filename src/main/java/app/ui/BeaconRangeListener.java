/*
 * Receives beacon ranging results and hands each batch of beacons to a BeaconReportTask that runs
 * on the activity's UI thread.
 */
package app.ui;

import java.util.Collection;

import org.altbeacon.beacon.Beacon;
import org.altbeacon.beacon.RangeNotifier;
import org.altbeacon.beacon.Region;

final class BeaconRangeListener implements RangeNotifier {
    final CouponBeaconActivity activity;

    BeaconRangeListener(CouponBeaconActivity couponBeaconActivity) {
        this.activity = couponBeaconActivity;
    }

    @Override // org.altbeacon.beacon.RangeNotifier
    public final void didRangeBeaconsInRegion(Collection<Beacon> collection, Region region) {
        // runOnUiThread runs the task at once when already on the UI thread, and otherwise posts
        // it.
        this.activity.runOnUiThread(new BeaconReportTask(this, collection));
    }
}
