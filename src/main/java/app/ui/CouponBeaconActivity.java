package app.ui;

import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.InputType;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.foxykeep.datadroid.requestmanager.Request;
import com.torlanix.data.model.locationwizard.LocationWizardBeaconInfoRoot;

import org.altbeacon.beacon.BeaconConsumer;
import org.altbeacon.beacon.BeaconManager;
import org.altbeacon.beacon.BeaconParser;
import org.altbeacon.beacon.Region;

import java.util.Timer;

/**
 * Redeems a coupon at the shop: it ranges the shop's iBeacon and, when the beacon is near, sends
 * the redeem request with the member code typed in (BeaconRangeListener and BeaconReportTask).
 * Started with the extras com.torlanix.coupon.id, com.torlanix.user.coupon.id and
 * com.torlanix.coupon.title.
 */
public class CouponBeaconActivity extends BaseRequestActivity implements BeaconConsumer {

    /** The distance classes a beacon reading is sorted into. */
    public enum Proximity {
        Immediate, Near, Far, Unknown
    }

    /**
     * AltBeacon layout expression. Because the parser list is cleared before this one is added, it
     * is the only layout recognised.
     */
    static final String IBEACON_LAYOUT = "m:2-3=0215,i:4-19,i:20-21,i:22-23,p:24-24";

    int couponId;
    int userCouponId;
    String couponTitle;
    EditText memberCodeText;
    /** Whether Bluetooth was on at the last poll. */
    boolean beaconFound;
    int retryCount;
    private boolean scanning;
    private BeaconManager beaconManager;
    /**
     * Null identifiers act as wildcards, so every beacon that matches the layout is ranged.
     */
    private final Region region = new Region("com.torlanix.coupon.beacon", null, null, null);
    private Timer pollTimer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without extras the two ids stay 0 and the title stays null.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            this.couponId = extras.getInt("com.torlanix.coupon.id");
            this.userCouponId = extras.getInt("com.torlanix.user.coupon.id");
            this.couponTitle = extras.getString("com.torlanix.coupon.title");
        }

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        TextView titleView = new TextView(this);
        titleView.setText(this.couponTitle);
        root.addView(titleView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        this.memberCodeText = new EditText(this);
        this.memberCodeText.setInputType(InputType.TYPE_CLASS_TEXT);
        this.memberCodeText.setHint(R.string.member_code_hint);
        root.addView(this.memberCodeText, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);

        this.beaconManager = BeaconManager.getInstanceForApplication(this);
        // Parsers are replaced before bind, so the only parser in the list is the iBeacon one.
        this.beaconManager.getBeaconParsers().clear();
        this.beaconManager.getBeaconParsers().add(new BeaconParser().setBeaconLayout(IBEACON_LAYOUT));
        // Ranging does not start here; it waits for onBeaconServiceConnect.
        this.beaconManager.bind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new Timer is made on every resume because a cancelled Timer cannot be scheduled again.
        this.pollTimer = new Timer();
        // Polls Bluetooth at once and then every 1000 ms until onPause cancels the timer.
        this.pollTimer.schedule(new BluetoothPollTask(this), 0, 1000);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (this.pollTimer != null) {
            this.pollTimer.cancel();
            this.pollTimer = null;
        }
    }

    @Override
    protected void onDestroy() {
        // Ranging is stopped while the service is still bound; after unbind the stop call could
        // not reach it.
        stopScan();
        this.beaconManager.unbind(this);
        super.onDestroy();
    }

    @Override
    public void onBeaconServiceConnect() {
        // The notifier is set before ranging starts, so the first readings already reach
        // BeaconRangeListener.
        this.beaconManager.setRangeNotifier(new BeaconRangeListener(this));
        startScan();
    }

    /**
     * Starts ranging the beacon region, unless it is already ranged.
     */
    final void startScan() {
        // The flag keeps the region from being ranged twice, for example on a second service
        // connect.
        if (this.scanning) {
            return;
        }
        try {
            this.beaconManager.startRangingBeaconsInRegion(this.region);
            this.scanning = true;
        } catch (RemoteException e) {
            // A failed start leaves the flag false, so a later call can try again.
            this.scanning = false;
        }
    }

    /**
     * Stops ranging the beacon region.
     */
    final void stopScan() {
        if (!this.scanning) {
            return;
        }
        try {
            this.beaconManager.stopRangingBeaconsInRegion(this.region);
        } catch (RemoteException e) {
            // The service is gone: nothing is ranged any more.
        }
        // Cleared even when the stop call failed, so a later startScan is not blocked.
        this.scanning = false;
    }

    /**
     * Starts a request through this activity, which receives its result.
     */
    final void sendRequest(Request request) {
        onRequestReady(request);
    }

    /**
     * Reads whether Bluetooth is on now, stores it in beaconFound and tells whether it changed
     * since the last poll.
     */
    static boolean isBeaconStateChanged(CouponBeaconActivity activity) {
        // A device with no Bluetooth adapter counts as Bluetooth off.
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        boolean on = adapter != null && adapter.isEnabled();
        // beaconFound starts false, so if Bluetooth is already on, the first poll reports a
        // change. After that, off to on gives true and on to on gives false.
        boolean changed = on != activity.beaconFound;
        activity.beaconFound = on;
        return changed;
    }

    @Override
    public void onRequestFinished(Request request, Bundle resultData) {
        // Results of requests this activity did not start are ignored.
        if (!this.pendingRequests.contains(request)) {
            return;
        }
        this.pendingRequests.remove(request);
        setSupportProgressBarIndeterminateVisibility(false);
        // The redeem went through: no more beacon readings are needed.
        stopScan();
        // The redeem (8001, LocationWizardBeaconOperation) answers with the back end's message.
        LocationWizardBeaconInfoRoot status = resultData != null
                ? (LocationWizardBeaconInfoRoot) resultData.getParcelable("com.torlanix.extra.locationwizard_beaconInfo") : null;
        // A missing result, status or message shows an empty message rather than failing.
        String message = status != null && status.getMessage() != null ? status.getMessage() : "";
        // The dialog cannot be cancelled, so only its button closes it.
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("確定", new FinishDialogListener(this))
                .show();
    }
}
