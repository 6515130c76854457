/*
 * Runs over one batch of ranged beacons handed in with a BeaconRangeNotifier. For each beacon
 * whose upper-cased first identifier matches one fixed UUID and whose distance maps to Immediate
 * or Near, it sends a LocationRewardPoint request through the notifier's fragment and stops
 * ranging. The member code typed into that fragment's view is sent as the name.
 */
package app.ui;

import java.util.Collection;
import java.util.Iterator;

import org.altbeacon.beacon.Beacon;

final class BeaconRewardRunnable implements Runnable {

    private BeaconRangeNotifier notifier;
    private Collection beacons;

    BeaconRewardRunnable(BeaconRangeNotifier notifier, Collection beacons) {
        this.notifier = notifier;
        this.beacons = beacons;
    }

    @Override
    public final void run() {

        if (beacons.size() > 0) {

            Iterator<Beacon> iterator = ((Collection<Beacon>) beacons).iterator();
            while (iterator.hasNext()) {

                // The raw collection is only cast, not checked, so an element that is not a Beacon
                // fails on this assignment.
                Beacon b = iterator.next();

                String uuid = String.valueOf(b.getId1()).toUpperCase();
                String major = String.valueOf(b.getId2());
                String minor = String.valueOf(b.getId3());
                String distance = String.valueOf(b.getId3());
                // The member code is read for every beacon in the batch, even for beacons that do
                // not match.
                String name = notifier.fragment.memberCodeView.getText().toString();
                // request reward points when the target beacon is immediate or near

                if (uuid.equals("0B50238D-D3EF-4586-B3A0-12B31B3B3077") &&
                        (WelcomeFreeTrialCallback.proximityOf(b.getDistance()).equals(BeaconRangingFragment.Proximity.Immediate.name()) ||
                                WelcomeFreeTrialCallback.proximityOf(b.getDistance()).equals(BeaconRangingFragment.Proximity.Near.name()))) {
                    notifier.fragment.onRequestReady(AppCheckHelper.createLocationWizardRequest(uuid, major, minor, distance, name, "LocationRewardPoint", 0, 0));
                    // Ranging is stopped, but the loop still finishes the current batch.
                    notifier.fragment.stopRanging();
                }
            }
        }
    }
}
