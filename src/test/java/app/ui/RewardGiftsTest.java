package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Messenger;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.util.Collections;

import org.altbeacon.beacon.Beacon;
import org.altbeacon.beacon.BeaconManager;
import org.altbeacon.beacon.service.BeaconService;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.MemberLogin;
import standin.ShopTest;

/**
 * Gifts: from a campaign's points page (8 points) to its gift list (RewardGiftFragment2); a gift the
 * points reach opens the store exchange screen with the gift's barcode and the member's code, a
 * gift they don't reach is refused. This machine has no Bluetooth: the test gives the device a
 * Bluetooth LE adapter, a beacon service that takes the ranging requests, and then the store's
 * beacon in range.
 */
public class RewardGiftsTest extends ShopTest {

    private ActivityController<ContentHolderActivity> storeScreen;

    /** Leaving the store exchange screen stops its ranging timer, which would post on later tests' bus. */
    @After
    public void leaveTheStore() {
        if (storeScreen != null) {
            storeScreen.pause().stop().destroy();
        }
    }

    /**
     * Signs in, opens campaign 301's points page, taps its gift button and returns the gift list
     * once both gifts are in. Row 0 is a gift the points reach and row 1 one they don't.
     */
    private static ContentHolderActivity openGifts() throws Exception {
        MemberLogin.signIn(RuntimeEnvironment.getApplication());
        ContentHolderActivity campaign = RewardPointsTest.open(RewardPointDetailFragment.class,
                CategoryTreeFragment.Router.openRewardHomeTab(301).extras);
        TextView status = null;
        // The status text is set only once the campaign's points have loaded, so the gift button
        // is tapped after the data is in.
        waitFor(() -> ((TextView) campaign.findViewById(R.id.reward_gift_status)).length() > 0);
        campaign.findViewById(R.id.reward_gift_button_layout).performClick();
        ContentHolderActivity gifts = RewardPointsTest.next(campaign);
        RecyclerView list = gifts.findViewById(R.id.reward_point_gifts_listview);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        return gifts;
    }

    /**
     * findViewHolderForPosition gives null for a row that isn't laid out, so this only works for
     * rows on screen.
     */
    private static View row(ContentHolderActivity gifts, int position) {
        return ((RecyclerView) gifts.findViewById(R.id.reward_point_gifts_listview)).findViewHolderForPosition(position).itemView;
    }

    @Test
    public void reachedGiftOpensTheStoreExchange() throws Exception {
        ContentHolderActivity gifts = openGifts();
        View tote = row(gifts, 0);
        assertEquals("點贈品立即兌換", ((TextView) tote.findViewById(R.id.reward_gift_exchange)).getText().toString());
        // Bluetooth LE, the adapter and the service binding are set up before the tap, because the
        // exchange screen is built and bound during setup().
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // Binding to BeaconService gets a Messenger on the main looper, which takes the ranging
        // requests in place of a real service.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), BeaconService.class),
                new Messenger(new Handler(Looper.getMainLooper())).getBinder());
        tote.performClick();

        // Kept in a field so leaveTheStore() can stop it even when an assertion below fails.
        storeScreen = Robolectric.buildActivity(ContentHolderActivity.class,
                shadowOf(gifts).getNextStartedActivity()).setup();
        ContentHolderActivity store = storeScreen.get();
        waitFor(() -> ((TextView) store.findViewById(R.id.locationwizard_rr_membercode)).length() > 0
                && ((TextView) store.findViewById(R.id.locationwizard_rr_barcodetext)).length() > 0);
        assertEquals("M0001001", ((TextView) store.findViewById(R.id.locationwizard_rr_membercode)).getText().toString());
        assertEquals("GIFT0001", ((TextView) store.findViewById(R.id.locationwizard_rr_barcodetext)).getText().toString());
        assertEquals("Tote bag", ((TextView) store.findViewById(R.id.locationwizard_rr_activityname)).getText().toString());

        // The shop's beacon comes within half a metre: the member asks the store's counter.
        Beacon.setDistanceCalculator((txPower, rssi) -> 0.3);
        // The beacon's three ids are the ones the store screen matches. With the calculator above,
        // its rssi and txPower don't change the 0.3 m distance.
        Beacon beacon = new Beacon.Builder().setId1("0b50238d-d3ef-4586-b3a0-12b31b3b3077").setId2("1").setId3("11")
                .setRssi(-50).setTxPower(-59).build();
        // No scan runs here, so the beacon goes straight to the notifier registered on the store's
        // BeaconManager, as a ranging result would. The region is not used.
        BeaconManager.getInstanceForApplication(store).getRangingNotifier().didRangeBeaconsInRegion(Collections.singletonList(beacon), null);
        View open = store.findViewById(R.id.locationwizard_rr_open);
        waitFor(() -> open.getVisibility() == View.VISIBLE);
        // getNextStartedActivity removes the intent it returns, so looping until null empties the
        // queue. The two checks below then see only what the tap started.
        while (shadowOf(store).getNextStartedActivity() != null) {
            // forget the screens started before the tap
        }
        open.performClick();
        // Back home, then the campaign's points page again (the last started comes out first).
        Intent points = shadowOf(store).getNextStartedActivity();
        assertEquals(RewardPointDetailFragment.class.getName(), points.getStringExtra("com.torlanix.extra.targetName"));
        // The first screen started is the home screen, LowMemoryActivity.
        assertEquals(LowMemoryActivity.class.getName(), shadowOf(store).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void giftOverThePointsIsRefused() throws Exception {
        ContentHolderActivity gifts = openGifts();
        View thermos = row(gifts, 1);
        assertEquals("點數不足，無法兌換", ((TextView) thermos.findViewById(R.id.reward_gift_exchange)).getText().toString());
        // performClick returns false when no click listener ran: a gift the points don't reach has
        // no listener on its row.
        assertFalse(thermos.performClick());
        assertNull(shadowOf(gifts).getNextStartedActivity());
    }
}
