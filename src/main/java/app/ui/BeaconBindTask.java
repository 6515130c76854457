/*
 * Scans a batch of ranged beacons and picks each one that matches a fixed identifier at Immediate
 * or Near proximity. For each such beacon it sends a member-binding request built from the beacon
 * ids and the member code typed in the fragment, then stops beacon scanning.
 */
package app.ui;

import com.foxykeep.datadroid.requestmanager.Request;

import java.util.Collection;

import org.altbeacon.beacon.Beacon;

/**
 * beacon bind task
 */
final class BeaconBindTask implements Runnable {
    private BeaconRangeListener2 owner;
    private Collection beacons;

    BeaconBindTask(BeaconRangeListener2 owner, Collection beacons) {
        this.owner = owner;
        this.beacons = beacons;
    }

    @Override
    public final void run() {
        if (this.beacons.size() > 0) {
            for (final Object o : this.beacons) {
                final Beacon beacon = (Beacon) o;
                // Upper-casing the first id lets it match the upper-case identifier literal below,
                // whatever case the id's string uses.
                final String uuId = String.valueOf(beacon.getId1()).toUpperCase();
                final String id2 = String.valueOf(beacon.getId2());
                final String id3 = String.valueOf(beacon.getId3());
                final String id3Copy = String.valueOf(beacon.getId3());
                // The field is read again for each beacon, so the request carries the text field's
                // current contents.
                final String memberCode = this.owner.fragment.memberCodeText.getText().toString();
                if (uuId.equals("0B50238D-D3EF-4586-B3A0-12B31B3B3077")
                        && (WelcomeFreeTrialCallback.proximityOf(beacon.getDistance())
                        .equals(ConnectionStatusFragment.Proximity.Immediate.name())
                        || WelcomeFreeTrialCallback.proximityOf((beacon).getDistance())
                        .equals(ConnectionStatusFragment.Proximity.Near.name()))) {
                    final Request request = AppCheckHelper.createLocationWizardRequest(
                            uuId, id2, id3, id3Copy, memberCode, "BindMember", 0, 0);
                    // The loop does not break after a match, so each qualifying beacon in the same
                    // batch sends its own request.
                    this.owner.fragment.onRequestReady(request);
                    ConnectionStatusFragment.stopBeaconScan(this.owner.fragment);
                }
            }
        }
    }
}
