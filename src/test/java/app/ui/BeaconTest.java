package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Messenger;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.Collections;
import java.util.List;

import org.altbeacon.beacon.Beacon;
import org.altbeacon.beacon.BeaconManager;
import org.altbeacon.beacon.service.BeaconService;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import standin.MemberLogin;
import standin.ShopTest;

/**
 * Beacons, with the altbeacon library: the location wizard (ConnectionStatusFragment) binds the
 * signed-in member at the store whose beacon is near, and the coupon beacon screen redeems a coupon
 * there; both report the beacon to the stand-in (LocationWizardBeaconOperation). This machine has
 * no Bluetooth: the device gets a Bluetooth LE adapter and a beacon service that takes the ranging
 * requests, then the store's beacon comes in range.
 */
public class BeaconTest extends ShopTest {

    /**
     * Every beacon the tests range carries this first id, with 1 and 11 as its second and third.
     */
    private static final String STORE_BEACON = "0b50238d-d3ef-4586-b3a0-12b31b3b3077";

    private ActivityController<? extends Activity> controller;
    /**
     * Request count before each test, so reported() looks only at requests the test itself caused.
     */
    private int requestsBefore;

    @Before
    public void bluetooth() throws Exception {
        // The beacon manager is one per process; this test's application gets its own.
        ReflectionHelpers.setStaticField(BeaconManager.class, "client", null);
        // Signs in before any screen opens; the screens show this member's code.
        MemberLogin.signIn(RuntimeEnvironment.getApplication());
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // bindService for BeaconService gets this binder, so the beacon manager connects here and
        // not to a real service.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), BeaconService.class),
                new Messenger(new Handler(Looper.getMainLooper())).getBinder());
        // Taken last, so requests made by the sign-in above are not counted.
        requestsBefore = server.requests().size();
    }

    /** The screens poll on timer threads until they are destroyed. */
    @After
    public void destroyScreen() {
        controller.pause().stop().destroy();
    }

    private ContentHolderActivity wizard() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // Opens the wizard through the router from a plain activity. The intent this starts is
        // then used to build the ContentHolderActivity.
        CategoryTreeFragment.Router.createClassRedirect(ConnectionStatusFragment.class, new Bundle()).launch(from);
        ActivityController<ContentHolderActivity> wizard = Robolectric.buildActivity(ContentHolderActivity.class, shadowOf(from).getNextStartedActivity()).setup();
        // Kept so destroyScreen() can stop the screen's timer threads.
        controller = wizard;
        return wizard.get();
    }

    /** The store's beacon ranged at the given distance, handed to the notifier the screen registered. */
    private static void ranged(Activity screen, double metres) {
        // The distance calculator is static on Beacon, so this distance also holds for any beacon
        // made later, in this test or the next. The rssi and tx power below do not change it.
        Beacon.setDistanceCalculator((txPower, rssi) -> metres);
        Beacon beacon = new Beacon.Builder().setId1(STORE_BEACON).setId2("1").setId3("11").setRssi(-50).setTxPower(-59).build();
        // Called directly with a null region; the screen must already have set its ranging
        // notifier.
        BeaconManager.getInstanceForApplication(screen).getRangingNotifier().didRangeBeaconsInRegion(Collections.singletonList(beacon), null);
    }

    private boolean reported() {
        List<String> requests = server.requests();
        // Matches the whole request line exactly; a different host, path or method makes this
        // false.
        return requests.subList(requestsBefore, requests.size()).contains("POST webapi.shop.example/webapi/Location/AddLocationMemberRequest");
    }

    @Test
    public void theWizardBindsTheMemberAtTheStoreWhoseBeaconIsNear() throws Exception {
        ContentHolderActivity screen = wizard();
        TextView code = screen.findViewById(R.id.connection_member_code);
        waitFor(() -> "M0001001".equals(code.getText().toString()));
        // 0.3 m counts as near and 5.0 m as far: only the near beacon is reported and pairs.
        ranged(screen, 0.3);
        View success = screen.findViewById(R.id.connection_success_icon);
        waitFor(() -> success.getVisibility() == View.VISIBLE);
        assertTrue(reported());
        screen.findViewById(R.id.connection_connect_button).performClick();
        assertEquals(LowMemoryActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aBeaconFarAwayIsNotReportedAndThePairingFails() throws Exception {
        ContentHolderActivity screen = wizard();
        waitFor(() -> ((TextView) screen.findViewById(R.id.connection_member_code)).length() > 0);
        ranged(screen, 5.0);
        View fail = screen.findViewById(R.id.connection_fail_icon);
        waitFor(() -> fail.getVisibility() == View.VISIBLE);
        assertFalse(reported());
        // On failure the success icon stays INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.connection_success_icon).getVisibility());
    }

    /** The coupon beacon screen, as the confirmed use of the shop's own coupon starts it. */
    private CouponBeaconActivity couponScreen() throws Exception {
        ActivityController<CouponBeaconActivity> screen = Robolectric.buildActivity(CouponBeaconActivity.class, CouponTest.takeAndConfirmUse(701)).setup();
        controller = screen;
        // Only the dialogs that the screen itself shows count.
        ShadowAlertDialog.reset();
        return screen.get();
    }

    /** Types the text into the field key by key, as a keyboard does. */
    private static void type(EditText field, String text) {
        // The virtual keyboard map turns each character into key-down and key-up events, so the
        // field's key handling sees every key, which setText would bypass.
        for (KeyEvent key : KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD).getEvents(text.toCharArray())) {
            field.dispatchKeyEvent(key);
        }
    }

    @Test
    public void theCouponScreenRedeemsAtTheNearBeaconAndTheCouponCountsAsUsed() throws Exception {
        CouponBeaconActivity screen = couponScreen();
        type(screen.memberCodeText, "M0001001");
        ranged(screen, 0.3);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertTrue(reported());
        assertEquals("Welcome to Xinyi store! This visit counts for Autumn stamp card.",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        // The coupon's page no longer offers its use.
        ContentHolderActivity page = ECouponListTest.open(CategoryTreeFragment.Router.createCouponDetailRedirect(701, false, false));
        CouponStatusButton button = page.findViewById(R.id.coupon_detail_take_btn);
        waitFor(() -> page.getString(R.string.coupon_not_available).equals(button.getText().toString()));
        assertFalse(button.isEnabled());
    }

    @Test
    public void aMistypedMemberCodeShowsTheRefusal() throws Exception {
        // The other coupon test's member may have taken the coupon already: a second member takes it.
        MemberLogin.signIn(RuntimeEnvironment.getApplication(), "0922333444", "qwe98765");
        CouponBeaconActivity screen = couponScreen();
        // Not the signed-in member's code, so the screen answers with the refusal below.
        type(screen.memberCodeText, "M0009999");
        ranged(screen, 0.3);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("This member code is not yours.", shadowOf(dialog).getMessage().toString());
    }
}
