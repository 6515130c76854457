/*
 * Processes one batch of ranged beacons for the coupon beacon screen. A beacon qualifies when its
 * first identifier matches one fixed UUID and its distance classifies as Immediate or Near. For
 * each qualifying beacon, it builds a CouponRedeem location request from the beacon identifiers,
 * the member code the user typed and the activity's coupon ids, sends it through the activity and
 * restarts scanning. All other beacons are skipped, and an empty batch does nothing.
 */
package app.ui;

import android.widget.EditText;

import com.foxykeep.datadroid.requestmanager.Request;

import java.util.Collection;
import java.util.Iterator;

import org.altbeacon.beacon.Beacon;

final class BeaconReportTask
    implements Runnable
{

    private BeaconRangeListener owner;
    private Collection beacons;

    BeaconReportTask(BeaconRangeListener beaconrangelistener, Collection collection)
    {
        owner = beaconrangelistener;
        beacons = collection;
    }

    public final void run()
    {
        if(beacons.size() > 0)
        {
            Iterator iterator = beacons.iterator();
            do
            {
                if(!iterator.hasNext())
                {
                    break;
                }
                Beacon beacon = (Beacon)iterator.next();
                // The identifier is upper-cased before the comparison below because the fixed UUID
                // is written in upper case.
                String s = String.valueOf(beacon.getId1()).toUpperCase();
                String s1 = String.valueOf(beacon.getId2());
                String s2 = String.valueOf(beacon.getId3());
                String s3 = String.valueOf(beacon.getId3());
                EditText edittext = owner.activity.memberCodeText;
                String s4 = edittext.getText().toString();
                int i = owner.activity.couponId;
                int j = owner.activity.userCouponId;
                if(!s.equals("0B50238D-D3EF-4586-B3A0-12B31B3B3077"))
                    continue;
                // Proximity is derived from the measured distance and compared by enum name; a
                // beacon that is neither Immediate nor Near reaches the continue and sends
                // nothing.
                String s5 = WelcomeFreeTrialCallback.proximityOf(beacon.getDistance());
                String s6 = CouponBeaconActivity.Proximity.Immediate.name();
                if(!s5.equals(s6))
                {
                    String s7 = WelcomeFreeTrialCallback.proximityOf(beacon.getDistance());
                    String s8 = CouponBeaconActivity.Proximity.Near.name();
                    if(!s7.equals(s8))
                        continue;
                }
                Request request = AppCheckHelper.createLocationWizardRequest(s, s1, s2, s3, s4, "CouponRedeem", owner.activity.couponId, owner.activity.userCouponId);
                CouponBeaconActivity couponbeaconactivity = owner.activity;
                couponbeaconactivity.sendRequest(request);
                CouponBeaconActivity couponbeaconactivity1 = owner.activity;
                couponbeaconactivity1.startScan();
            } while(true);
        }
    }
}
