/*
 * Pairs this device with a nearby beacon for the location wizard. It fetches member info to
 * display, ranges beacons through the AltBeacon BeaconManager, and turns a five-tick count in
 * countScanTick into a connect or disconnect verdict. The fragment receives that verdict as a
 * sticky LocationWizardConnectEvent on the main thread. State lives in package-private fields
 * shared with helper classes. The once-per-second timer starts in onActivityCreated when Bluetooth
 * is available, or otherwise after the enable-Bluetooth screen returns to onActivityResult.
 * onStart binds the beacon service and onStop unbinds it, and ranging itself starts in the
 * onBeaconServiceConnect callback.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.foxykeep.datadroid.requestmanager.Request;
import com.torlanix.data.model.locationwizard.LocationWizardBeaconInfoRoot;
import com.torlanix.data.model.locationwizard.LocationWizardMemberInfoRoot;
import com.torlanix.event.LocationWizardConnectEvent;
import com.torlanix.event.SlidingMenuCloseEvent;

import java.util.Timer;

import org.altbeacon.beacon.BeaconConsumer;
import org.altbeacon.beacon.BeaconManager;
import org.altbeacon.beacon.BeaconParser;
import org.altbeacon.beacon.Identifier;
import org.altbeacon.beacon.Region;

import de.greenrobot.event.EventBus;

public class ConnectionStatusFragment extends BaseRequestFragment2 implements BeaconConsumer {
    BeaconManager beaconManager;
    Region region;
    /**
     * Non-null once the disconnect dialog has been shown; after that, onStart and the sliding-menu
     * close handler no longer set shouldScan.
     */
    private AlertDialog dialog;
    private SpinnerView loadingView;
    private ImageView failIcon;
    private Button connectButton;
    private ImageView successIcon;
    private TextView memberPhoneText;
    private TextView failText;
    /**
     * Created together with scanTask, in onActivityCreated or onActivityResult; it being non-null
     * is what lets onStart re-enable scanning.
     */
    private Timer scanTimer;
    private PollingTask scanTask;
    /**
     * Set by any String event and cleared by SlidingMenuCloseEvent; while it is true, onStart
     * leaves shouldScan alone.
     */
    private boolean slidingMenuOpen;
    private TextView hintText;
    /**
     * Attached to the connect button only after a connect verdict arrives, so the button has no
     * handler from this class before then.
     */
    private StartLowMemoryClickListener connectClickListener = new StartLowMemoryClickListener(this);
    /**
     * Set when a connect verdict arrives and never cleared in this class; once true, it stops
     * onStart and the menu-close handler from restarting scanning.
     */
    private boolean connected = false;
    /**
     * Package-private so PollingTask and BeaconRangeListener2 can read it; retryCount and
     * beaconInfoReceived are shared the same way.
     */
    boolean shouldScan = false;
    boolean beaconInfoReceived = false;
    private static final int whiteColor = Color.parseColor("#FFFFFF");
    TextView memberCodeText;
    /**
     * Counts ticks in countScanTick. It is reset to 0 whenever scanning is re-enabled, so each
     * restart waits five more ticks before a verdict.
     */
    int retryCount = 0;

    public ConnectionStatusFragment() {
    }

    // After five ticks, reports whether the beacon info was confirmed by the server.
    static void countScanTick(ConnectionStatusFragment fragment) {
        // The count is not capped, so once it reaches five every further call posts again.
        // Starting from 0, the fifth call makes it 5 and posts; a sixth would make it 6 and post
        // again. Sticky posting lets a fragment that registers later still get the latest verdict.
        fragment.retryCount++;
        if(fragment.retryCount >= 5) {
            // beaconInfoReceived is set only by the 8001 branch of onRequestFinished, so without
            // that server reply the verdict is disconnect.
            if(fragment.beaconInfoReceived) {
                EventBus.getDefault().postSticky(new LocationWizardConnectEvent("bluetoothIsConnect"));
                return;
            }
            EventBus.getDefault().postSticky(new LocationWizardConnectEvent("bluetoothIsDisconnect"));
        }
    }

    /**
     * The same stop-and-unbind sequence as onStop and the disconnect handler. A RemoteException
     * from stopping is printed, and the unbind still runs.
     */
    static void stopBeaconScan(ConnectionStatusFragment fragment) {
        try {
            fragment.beaconManager.stopRangingBeaconsInRegion(fragment.region);
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        fragment.beaconManager.unbind(fragment);
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The manager is a per-application singleton, so the parser and scan period set below
        // apply to every user of it, not just this fragment.
        this.beaconManager = BeaconManager.getInstanceForApplication((TorlanixApplication)this.getActivity().getApplication());
        // Adds one more layout to the shared parser list so that ranging can decode beacons of
        // that format.
        this.beaconManager.getBeaconParsers().add(new BeaconParser().setBeaconLayout("m:2-3=0215,i:4-19,i:20-21,i:22-23,p:24-24"));
        // A 5000 ms wait between scans while the app is in the background.
        this.beaconManager.setBackgroundBetweenScanPeriod(5000L);
        // With all three identifiers null, the region matches any beacon. The same region object
        // is used for every start and stop of ranging.
        this.region = new Region("myRangingUniqueId", (Identifier)null, (Identifier)null, (Identifier)null);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(2130903172, container, false);
        this.memberCodeText = (TextView)root.findViewById(2131689880);
        this.memberPhoneText = (TextView)root.findViewById(2131689881);
        this.hintText = (TextView)root.findViewById(2131689878);
        this.failText = (TextView)root.findViewById(2131689678);
        this.connectButton = (Button)root.findViewById(2131689877);
        this.successIcon = (ImageView)root.findViewById(2131689875);
        this.failIcon = (ImageView)root.findViewById(2131689675);
        this.loadingView = (SpinnerView)root.findViewById(2131689674);
        TintUtils.setTextColorTint(this.connectButton, -16777216, -16777216);
        View layerView = root.findViewById(2131689872);
        TintUtils.setViewLayerColor(layerView, 2131690433, -7434610);
        // One drawable instance becomes the background of both text views.
        RoundRectStrokeDrawable drawable = new RoundRectStrokeDrawable(whiteColor, 15.0F, 8.0F);
        // setBackground exists only from API 16, so older devices use the deprecated
        // setBackgroundDrawable.
        if(Build.VERSION.SDK_INT >= 16) {
            this.memberCodeText.setBackground(drawable);
            this.memberPhoneText.setBackground(drawable);
        } else {
            this.memberCodeText.setBackgroundDrawable(drawable);
            this.memberPhoneText.setBackgroundDrawable(drawable);
        }

        // The member-info request is sent when the view is built. The 8000 branch of
        // onRequestFinished fills memberCodeText and memberPhoneText from its result.
        Request request = new Request(8000);
        request.setMemoryCacheEnabled(true);
        this.onRequestReady(request);
        return root;
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if(this.isAdded()) {
            ActionBarController.setTitle(this.activity.getString(2131230819), this.activity);
        }

        try {
            // When Bluetooth is off, the system enable-Bluetooth screen starts with request code
            // 0, and scanning waits for onActivityResult.
            if(!BeaconManager.getInstanceForApplication(this.getActivity()).checkAvailability()) {
                this.startActivityForResult(new Intent("android.bluetooth.adapter.action.REQUEST_ENABLE"), 0);
            } else {
                // The first tick runs immediately, then every 1000 ms. onActivityCreated runs
                // before onStart, so this timer already exists when onStart checks it and sets
                // shouldScan.
                this.scanTimer = new Timer();
                this.scanTask = new PollingTask(this);
                this.scanTimer.schedule(this.scanTask, 0L, 1000L);
            }
        } catch (RuntimeException e) {
            this.updateStatus("fail");
            FragmentActivity activity = this.getActivity();
            String title = this.getString(2131231139);
            String msg = this.getString(2131231138);
            String pButton = this.getString(2131231286);
            (new android.app.AlertDialog.Builder(activity)).setTitle(title).setMessage(msg).setPositiveButton(pButton, (android.content.DialogInterface.OnClickListener)null).show().setCanceledOnTouchOutside(false);
        }

    }

    /**
     * Runs for any request and result code, so polling starts whether or not Bluetooth was
     * enabled. The member request is sent again, and shouldScan is set here directly because
     * onStart sets it only when a timer already existed.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Request request = new Request(8000);
        request.setMemoryCacheEnabled(true);
        this.onRequestReady(request);
        this.shouldScan = true;
        this.scanTimer = new Timer();
        this.scanTask = new PollingTask(this);
        this.scanTimer.schedule(this.scanTask, 0L, 1000L);
    }

    /**
     * Receives the verdicts countScanTick posts. Removing the sticky event stops it from being
     * delivered again at the next registerSticky in onStart. Either verdict ends polling by
     * clearing shouldScan.
     */
    public void onEventMainThread(LocationWizardConnectEvent event) {
        this.shouldScan = false;
        EventBus.getDefault().removeStickyEvent(event);
        if(event.getCurrentStatus().equals("bluetoothIsConnect")) {
            this.connected = true;
            this.updateStatus("success");
            this.connectButton.setOnClickListener(this.connectClickListener);
        } else if(event.getCurrentStatus().equals("bluetoothIsDisconnect")) {
            try {
                this.beaconManager.stopRangingBeaconsInRegion(this.region);
            } catch (RemoteException e) {
                e.printStackTrace();
            }

            this.beaconManager.unbind(this);
            this.updateStatus("fail");
            FragmentActivity activity = this.getActivity();
            String title = this.getString(2131231136);
            String msg = this.getString(2131231135);
            String pButton = this.getString(2131231286);
            this.dialog = (new android.app.AlertDialog.Builder(activity)).setTitle(title).setMessage(msg).setPositiveButton(pButton, (android.content.DialogInterface.OnClickListener)null).show();
            this.dialog.setCanceledOnTouchOutside(false);
        }

    }

    /**
     * slidingMenuOpen becomes true for any String event, but shouldScan is cleared only for the
     * menu-opened string and only once a timer exists.
     */
    public void onEventMainThread(String str) {
        this.slidingMenuOpen = true;
        if(str.equals("onSlidingMenuOpened") && this.scanTimer != null) {
            this.shouldScan = false;
        }

    }

    public void onEventMainThread(SlidingMenuCloseEvent sliding) {
        this.slidingMenuOpen = false;
        // Scanning resumes after the menu closes unless pairing has succeeded or the failure
        // dialog was shown, and the tick count restarts from 0.
        if(!this.connected && this.dialog == null) {
            this.retryCount = 0;
            this.shouldScan = true;
        }

    }

    /**
     * The hint and spinner are hidden for any action. "success" then shows the success icon and
     * connect button, "fail" shows the fail icon and text, and any other value shows nothing.
     * Nothing here hides these views again, so the result stays on screen.
     */
    private void updateStatus(String action) {
        this.hintText.setVisibility(View.INVISIBLE);
        this.loadingView.setVisibility(View.INVISIBLE);
        if(action.equals("success")) {
            this.successIcon.setVisibility(View.VISIBLE);
            this.connectButton.setVisibility(View.VISIBLE);
        } else if(action.equals("fail")) {
            this.failIcon.setVisibility(View.VISIBLE);
            this.failText.setVisibility(View.VISIBLE);
        }

    }

    /**
     * scanTask is always created right after scanTimer, so checking the timer covers both.
     */
    public void onDestroy() {
        super.onDestroy();
        if(this.scanTimer != null) {
            this.scanTimer.cancel();
            this.scanTask.cancel();
        }

    }

    public void onStart() {
        super.onStart();
        // registerSticky also delivers a verdict that was posted while the fragment was stopped.
        EventBus.getDefault().registerSticky(this);
        AnalyticsTracker.setScreenName2("門市小幫手配對");
        AnalyticsTracker.sendScreenView();
        // Restarts polling only when a timer exists, the menu is closed, no failure dialog has
        // been shown and pairing has not succeeded.
        if(this.scanTimer != null && !this.slidingMenuOpen && this.dialog == null && !this.connected) {
            this.retryCount = 0;
            this.shouldScan = true;
        }

        // Binding leads to onBeaconServiceConnect, where ranging starts; onStop undoes both steps.
        this.beaconManager.bind(this);
    }

    public void onStop() {
        super.onStop();
        // Mirrors onStart: events stop arriving, ranging stops and the service is unbound, while
        // the timer keeps running until onDestroy.
        EventBus.getDefault().unregister(this);

        try {
            this.beaconManager.stopRangingBeaconsInRegion(this.region);
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        this.beaconManager.unbind(this);
    }

    public void onPause() {
        super.onPause();
        // shouldScan is set back to true only in onStart, onActivityResult and the sliding-menu
        // close handler.
        this.shouldScan = false;
    }

    public void onRequestFinished(Request request, Bundle resultData) {
        // Only requests this fragment still has pending are handled. Each one is removed first, so
        // a repeated delivery is ignored, and a result that arrives with no activity is dropped.
        if(this.pendingRequests.contains(request)) {
            this.pendingRequests.remove(request);
            if(this.activity != null) {
                LocationWizardMemberInfoRoot memberInfoResult;
                String memberCode;
                String memberPhone;
                switch(request.getRequestType()) {
                    // Member info: on API0001 the code and phone are shown, with a fallback string
                    // when the phone is null. Any other return code leaves both texts untouched.
                    case 8000:
                        memberInfoResult = (LocationWizardMemberInfoRoot)resultData.getParcelable("com.torlanix.extra.crmCoupon.memberInfo");
                        if(memberInfoResult.getReturnCode().equals(ApiCode.API0001.toString())) {
                            memberCode = memberInfoResult.getCrmMemberInfo().getMemberCode();
                            memberPhone = memberInfoResult.getCrmMemberInfo().getMemberCellPhone();
                            this.memberCodeText.setVisibility(View.VISIBLE);
                            this.memberPhoneText.setVisibility(View.VISIBLE);
                            this.memberCodeText.setText(memberCode);
                            if(memberPhone != null) {
                                this.memberPhoneText.setText(memberPhone);
                            } else {
                                this.memberPhoneText.setText(this.getString(2131231265));
                            }
                        }
                        break;
                    // Beacon info: API0001 sets beaconInfoReceived, which countScanTick reads to
                    // choose between the connect and disconnect verdict. Other request types match
                    // no case and are ignored.
                    case 8001:
                        LocationWizardBeaconInfoRoot beaconInfoResult = (LocationWizardBeaconInfoRoot)resultData.getParcelable("com.torlanix.extra.locationwizard_beaconInfo");
                        if(beaconInfoResult.getReturnCode().equals(ApiCode.API0001.toString())) {
                            this.beaconInfoReceived = true;
                        }
                }
            }

        }
    }

    /**
     * The notifier is installed before ranging starts so that it is in place for the first range
     * results. A RemoteException is dropped, and ranging then does not start.
     */
    public void onBeaconServiceConnect() {
        this.beaconManager.setRangeNotifier(new BeaconRangeListener2(this));

        try {
            this.beaconManager.startRangingBeaconsInRegion(this.region);
        } catch (RemoteException e) {
        }

    }

    /**
     * This and the next two methods are the BeaconConsumer service hooks, delegated to the host
     * activity. They need the fragment attached, since getActivity() must be non-null.
     */
    public Context getApplicationContext() {
        return this.getActivity().getApplicationContext();
    }

    public void unbindService(ServiceConnection connection) {
        this.getActivity().unbindService(connection);
    }

    public boolean bindService(Intent intent, ServiceConnection connection, int mode) {
        return this.getActivity().bindService(intent, connection, mode);
    }

    static enum Proximity {
        Unknown,
        Immediate,
        Near,
        Far;

        private Proximity() {
        }
    }
}
