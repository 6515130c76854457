/*
 * Shows a member's details, a barcode and an activity header while scanning for nearby beacons,
 * and turns the scan outcome into an open button or an error dialog. onCreate configures the
 * shared BeaconManager, onStart binds it, onBeaconServiceConnect starts ranging, and onStop stops
 * ranging and unbinds. A one-second Timer runs RangingTimerTask, which counts ticks while
 * rangingEnabled is true and posts a LocationWizardConnectEvent whose status depends on
 * beaconFound. The EventBus handlers here set rangingEnabled, bluetoothConnected and the dialog
 * state that decide whether counting may resume, and network results arrive in onRequestFinished
 * keyed by request type.
 */
package app.ui;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.foxykeep.datadroid.requestmanager.Request;
import com.google.zxing.BarcodeFormat;
import com.torlanix.data.model.locationwizard.LocationWizardBeaconInfoRoot;
import com.torlanix.data.model.locationwizard.LocationWizardMemberInfoRoot;
import com.torlanix.event.ErrorHandle;
import com.torlanix.event.GenBarCodeEvent;
import com.torlanix.event.LocationWizardConnectEvent;
import com.torlanix.event.SlidingMenuCloseEvent;

import java.util.Timer;

import org.altbeacon.beacon.BeaconConsumer;
import org.altbeacon.beacon.BeaconManager;
import org.altbeacon.beacon.BeaconParser;
import org.altbeacon.beacon.Region;

import de.greenrobot.event.EventBus;

public class BeaconRangingFragment extends BaseRequestFragment2 implements BeaconConsumer
{
    /**
     * Stroke colour of the rounded frame drawn around the member code and phone fields.
     */
    private static final int grayColor = Color.parseColor("#D8D8D8");


    private Timer rangingTimer;
    private RangingTimerTask rangingTask;
    BeaconManager beaconManager;
    Region beaconRegion;
    private AlertDialog bluetoothDialog;
    /**
     * Ticks counted by RangingTimerTask while ranging is enabled; it is reset to zero whenever
     * counting is re-enabled, so each attempt gets a fresh five-tick window.
     */
    int rangeCount = 0;
    TextView statusText;
    TextView memberCodeView;
    private TextView memberPhoneView;
    private TextView barcodeText;
    private ImageView barcodeImage;
    private View barcodeContainer;
    private TextView activityNameView;
    private ImageView activityImage;
    private View headerView;
    private TextView openButton;
    private String activityName;
    private String activityImageUrl;
    private String barcodeValue;
    private String barcodeType;
    private boolean slidingMenuOpen;
    int activityId;
    private boolean bluetoothConnected = false;

    /**
     * Read on the Timer thread by RangingTimerTask and written on the main thread; while false the
     * task does nothing on each tick.
     */
    boolean rangingEnabled = false;
    /**
     * Set only when a request of type 8001 returns the success code, and it decides which status
     * RangingTimerTask reports.
     */
    boolean beaconFound = false;

    /**
     * A RemoteException from stopping is only printed, so the manager is still unbound afterwards.
     */
    void stopRanging()
    {
        try
        {
            this.beaconManager.stopRangingBeaconsInRegion(beaconRegion);
        }catch (RemoteException e) {
            e.printStackTrace();
        }
        this.beaconManager.unbind(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The manager is shared per application, so the parser and scan period added here affect
        // every user of that instance.
        beaconManager = BeaconManager.getInstanceForApplication((TorlanixApplication) getActivity().getApplication());
        // Adds a parser with this layout to those the manager already holds.
        beaconManager.getBeaconParsers().add(new BeaconParser().setBeaconLayout("m:2-3=0215,i:4-19,i:20-21,i:22-23,p:24-24"));
        // The gap between background scans, in milliseconds.
        beaconManager.setBackgroundBetweenScanPeriod(5000);
        // Null identifiers mean the region matches any beacon, so every ranged beacon is reported.
        this.beaconRegion = new Region("myRangingUniqueId", null, null, null);

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedState) {
        View view = inflater.inflate(R.layout.fragment_locationwizard_beaconranging, container, false);
        this.memberCodeView = (TextView)view.findViewById(R.id.locationwizard_rr_membercode);
        this.memberPhoneView = (TextView)view.findViewById(R.id.locationwizard_rr_memberphone);
        this.activityImage = (ImageView)view.findViewById(R.id.actionbar_image);
        this.barcodeContainer = view.findViewById(R.id.locationwizard_rr_barcode_container);
        this.barcodeImage = (ImageView)view.findViewById(R.id.locationwizard_rr_barcodeimage);
        this.barcodeText = (TextView)view.findViewById(R.id.locationwizard_rr_barcodetext);
        this.activityNameView = (TextView)view.findViewById(R.id.locationwizard_rr_activityname);
        this.statusText = (TextView)view.findViewById(R.id.locationwizard_rr_status);
        this.openButton = (TextView)view.findViewById(R.id.locationwizard_rr_open);
        this.headerView = view.findViewById(R.id.locationwizard_rr_header);
        // The same orange is used for the header fill and for the open button's text and
        // background tint.
        TintUtils.setSolidBackground(this.headerView, 0xFFFF9933);
        TintUtils.applyTextBackgroundTint(this.openButton, 0xFFFF9933, 0xFFFF9933);
        RoundRectStrokeDrawable roundRectStrokeDrawable = new RoundRectStrokeDrawable(grayColor ,10.0f, 5.0f);
        // View.setBackground exists only from API 16, so older devices use the deprecated
        // setBackgroundDrawable instead.
        boolean thirdApi = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
        if (thirdApi)
        {
            // Both fields share one drawable instance.
            this.memberCodeView.setBackground(roundRectStrokeDrawable);
            this.memberPhoneView.setBackground(roundRectStrokeDrawable);
        }else
        {
            this.memberCodeView.setBackgroundDrawable(roundRectStrokeDrawable);
            this.memberPhoneView.setBackgroundDrawable(roundRectStrokeDrawable);
        }

		// Request type 8000 asks for member info; its result fills the member fields in
		// onRequestFinished.
		Request request = new Request(8000);
		request.setMemoryCacheEnabled(true);
		onRequestReady(request);
		return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        if(isAdded())
        {
            ActionBarController.setTitle(activity.getString(R.string.locationWizard_ranging_title), activity);
        }
        // getArguments must not be null here, or the reads below throw.
        Bundle bundle = getArguments();
        this.activityName = bundle.getString("reward.location.activity.name");
        this.activityImageUrl = bundle.getString("reward.location.activity.imgurl");
        this.barcodeValue = bundle.getString("reward.location.barcode");
        this.barcodeType = bundle.getString("reward.location.barcode.type");
        this.activityId = bundle.getInt("reward.location.activity.id");

        try
        {
                // If Bluetooth is off, the user is asked to enable it and the timer is started
                // later in onActivityResult. Otherwise the timer starts now. Counting itself is
                // enabled by onStart, which runs after this method and sees the timer already set.
                if (!BeaconManager.getInstanceForApplication(getActivity()).checkAvailability())
                {
                    Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    startActivityForResult(enableBtIntent, 0);
                }else
                {
                    rangingTimer = new Timer();
                    rangingTask = new RangingTimerTask(this);
                    // First tick immediately, then one every 1000 ms.
                    rangingTimer.schedule(rangingTask, 0, 1000);
                }
        }catch(RuntimeException e)
        {
            AlertDialog alertDialog = new AlertDialog.Builder(getActivity())
                                            .setTitle(getString(R.string.locationwizard_dialog_notsupport_title))
                                            .setMessage(getString(R.string.locationwizard_dialog_notsupport_msg))
                                            .setPositiveButton(getString(R.string.confirm), new ResetStatusClickListener(this))
                                            .show();
            alertDialog.setCanceledOnTouchOutside(false);
        }

        if(barcodeValue != null && barcodeType != null)
        {
            String value = this.barcodeValue;
            // Enum.valueOf throws IllegalArgumentException if the upper-cased type matches no
            // BarcodeFormat name.
            BarcodeFormat format = BarcodeFormat.valueOf(this.barcodeType.toUpperCase());
            int widthPixels = AppUiUtils.getScreenWidth();
            // The barcode is drawn at full screen width and 200 dp tall; on a density of 2.0, for
            // example, that is 400 pixels.
            int heightPixels = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200.0F, TorlanixApplication.getAppResources().getDisplayMetrics()));
            new BarcodeTask(widthPixels, heightPixels, format).execute(new String[] { value });
        }
        this.activityNameView.setText(this.activityName);
        // Only the scheme is prepended, so the stored URL is expected to begin with "//".
        CouponImageLoader.getInstance(getActivity()).display("http:" + this.activityImageUrl, this.activityImage);

        this.openButton.setOnClickListener(new LocationWizardClickListener(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // The body runs for every result, whatever the request or result code, so it also runs if
        // the user declined to enable Bluetooth.
        super.onActivityResult(requestCode, resultCode, data);

            // The member request is issued again, since this path follows the Bluetooth prompt.
            Request request = new Request(8000);
            request.setMemoryCacheEnabled(true);
            onRequestReady(request);

            // Counting is enabled directly here, and a new timer is started because none was
            // created in onActivityCreated on this path.
            this.rangingEnabled = true;
            rangingTimer = new Timer();
            rangingTask = new RangingTimerTask(this);
            rangingTimer.schedule(rangingTask, 0, 1000);
    }


    /**
     * Handles the event posted by RangingTimerTask; turning rangingEnabled off first stops further
     * ticks from posting the event again.
     */
    public void onEventMainThread(LocationWizardConnectEvent event)
    {
        this.rangingEnabled = false;
        EventBus.getDefault().removeStickyEvent(event);
        if(event.getCurrentStatus().equals("bluetoothIsConnect"))
        {
            // Once set, this blocks onStart and the sliding-menu close handler from re-enabling
            // counting.
            this.bluetoothConnected = true;
        }else if(event.getCurrentStatus().equals("bluetoothIsDisconnect"))
        {
            try
            {
                // On the no-beacon outcome, ranging is stopped and the service unbound. The dialog
                // that follows stays referenced in bluetoothDialog, which also keeps counting from
                // being resumed.
                this.beaconManager.stopRangingBeaconsInRegion(beaconRegion);
            }catch (RemoteException e) {
                e.printStackTrace();
            }
            this.beaconManager.unbind(this);
            this.bluetoothDialog = new AlertDialog.Builder(getActivity())
                    .setTitle(getString(R.string.locationWizard_ranging_error))
                    .setMessage(getString(R.string.locationWizard_ranging_not_connected))
                    .setPositiveButton(getString(R.string.confirm), null)
                    .show();
            bluetoothDialog.setCanceledOnTouchOutside(false);
            this.statusText.setText(getString(R.string.locationWizard_status_description));
        }
    }

    /**
     * Any String event marks the sliding menu as open, but counting is paused only for
     * "onSlidingMenuOpened" and only once a timer exists.
     */
    public void onEventMainThread(String event)
    {
        this.slidingMenuOpen = true;
        if (event.equals("onSlidingMenuOpened") && this.rangingTimer != null)
        {
            this.rangingEnabled = false;
        }
    }

    public void onEventMainThread(SlidingMenuCloseEvent event)
    {
        this.slidingMenuOpen = false;
        // Counting restarts from zero only if no outcome has already been reached, meaning no
        // connection and no failure dialog.
        if ((!this.bluetoothConnected) && (this.bluetoothDialog == null))
        {
            this.rangeCount = 0;
            this.rangingEnabled = true;
        }
    }
    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // rangingTask is always assigned together with rangingTimer, so it is non-null here.
        if(this.rangingTimer != null)
        {
            this.rangingTimer.cancel();
            this.rangingTask.cancel();
        }

    }

    @Override
    public void onStart()
    {
        super.onStart();
        // Registration is paired with the unregister call in onStop.
        EventBus.getDefault().register(this);
        // Counting resumes only when a timer exists, the menu is closed and no outcome has been
        // reached yet.
        if ((rangingTimer != null) && (!slidingMenuOpen) && (bluetoothDialog == null) && (!bluetoothConnected))
        {
            this.rangeCount = 0;
            this.rangingEnabled = true;
        }
        // Binding leads the library to call onBeaconServiceConnect, which starts ranging.
        this.beaconManager.bind(this);
    }

    @Override
    public void onStop()
    {
        // Unregistering first means no EventBus handlers run while ranging is being torn down.
        EventBus.getDefault().unregister(this);
        super.onStop();
        try
        {
            this.beaconManager.stopRangingBeaconsInRegion(beaconRegion);
        }catch (RemoteException e) {
            e.printStackTrace();
        }
        this.beaconManager.unbind(this);
    }

    @Override
    public void onPause()
    {
        super.onPause();
        // Counting is resumed only through onStart, onActivityResult or a sliding-menu close, not
        // in onResume.
        this.rangingEnabled = false;
    }

    @Override
    public void onRequestFinished(Request request, Bundle resultData)
    {
        // Ignores results of requests this fragment did not issue, or has already handled, through
        // the base class's pending list.
        if(!pendingRequests.contains(request))
            return;
        pendingRequests.remove(request);
        // After detachment the result is consumed but not shown.
        if(activity == null)
            return;
        switch (request.getRequestType())
        {
            default:
                break;
            case 8001:
                LocationWizardBeaconInfoRoot root = resultData.getParcelable("com.torlanix.extra.locationwizard_beaconInfo");
                // Any code other than API0001 leaves the beacon unconfirmed and resets the status
                // text.
                if(!root.getReturnCode().equals(ApiCode.API0001.toString()))
                {
                    statusText.setText(getString(R.string.locationWizard_status_description));
                }else
                {
                    this.beaconFound = true;
                    this.openButton.setVisibility(View.VISIBLE);
                }

                break;

            case 8000:
                LocationWizardMemberInfoRoot memberInfo = resultData.getParcelable("com.torlanix.extra.crmCoupon.memberInfo");
                // A non-success member result leaves the member fields hidden.
                if(memberInfo.getReturnCode().equals(ApiCode.API0001.toString()))
                {
                    String memberCode = memberInfo.getCrmMemberInfo().getMemberCode();
                    String memberPhone = memberInfo.getCrmMemberInfo().getMemberCellPhone();
                    this.memberCodeView.setVisibility(View.VISIBLE);
                    this.memberPhoneView.setVisibility(View.VISIBLE);
                    this.memberCodeView.setText(memberCode);
                    // A missing phone number is replaced by a placeholder string, so the field is
                    // never left blank.
                    if(memberPhone != null)
                    {
                        this.memberPhoneView.setText(memberPhone);
                    }else
                    {
                        this.memberPhoneView.setText(getString(R.string.locationWizard_ranging_nomobile_data));
                    }
                } else
                {
                    break;
                }
                break;

        }
    }

    @Override
    public void onBeaconServiceConnect()
    {
        // The notifier must be set before ranging starts so that no results are missed.
        this.beaconManager.setRangeNotifier(new BeaconRangeNotifier(this));
        try
        {
            // A RemoteException is ignored here, so ranging then simply does not start.
            this.beaconManager.startRangingBeaconsInRegion(this.beaconRegion);
        }catch (RemoteException e) {

        }
    }

    @Override
    public Context getApplicationContext()
    {
        return getActivity().getApplicationContext();
    }

    /**
     * The annotation only silences the API-level lint warning; the runtime check below still picks
     * the right call.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void onEventMainThread(GenBarCodeEvent event)
    {
        // A null bitmap is ignored, leaving the barcode container as it was.
        if(event.getBitmap() == null)
        {
            return;
        }else
        {
            this.barcodeText.setText(event.getInput());
            this.barcodeContainer.setVisibility(View.VISIBLE);
            boolean thirdApi = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
            if(thirdApi)
            {
                // The old background is cleared before the new bitmap is set.
                this.barcodeImage.setBackground(null);
                this.barcodeImage.setBackground(new BitmapDrawable(event.getBitmap()));
            }
            else
            {
                this.barcodeImage.setBackgroundDrawable(null);
                this.barcodeImage.setBackgroundDrawable(new BitmapDrawable(event.getBitmap()));
            }

        }
    }

    public void onEventMainThread(ErrorHandle event)
    {
        // On an error the barcode area is hidden and the message is shown as a long toast.
        this.barcodeContainer.setVisibility(View.GONE);
        Toast.makeText(getActivity(), event.getMessage(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void unbindService(ServiceConnection conn) {
        getActivity().unbindService(conn);
    }

    @Override
    public boolean bindService(Intent intent, ServiceConnection conn,
                               int mode) {
        return getActivity().bindService(intent, conn, mode);
    }

    enum Proximity
    {
        Unknown, Immediate, Near, Far
    }

}
