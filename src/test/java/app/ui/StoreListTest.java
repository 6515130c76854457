/*
 * Drives the store list screen with location services on and off. locationServices switches the
 * GPS and network providers on the shadow LocationManager. deviceAt then hands a fix to the
 * LocationHelper singleton, after asserting that it registered for fused updates, so it must run
 * after the list screen has started. With a fix the list comes nearest first and rows show a
 * distance in km. Without one, a settings dialog appears and the list keeps GetLocationList's
 * order with empty distances. The store tree refetches the list by city. The last test checks that
 * a reply arriving while the screen is paused shows on resume.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationServices;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import standin.ShopTest;

/**
 * Store list: the shop's stores near the device (nearest first, with their distance), or by city
 * and area from the store tree, as CategoryTreeFragment.Router opens the list.
 */
public class StoreListTest extends ShopTest {

    @Before
    public void newLocationHelper() {
        // LocationHelper is a process-wide singleton holding the first test's application.
        ReflectionHelpers.setStaticField(LocationHelper.class, "instance", null);
    }

    /**
     * Switches both providers together, and each test calls it before opening the screen.
     */
    static void locationServices(boolean on) {
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, on);
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, on);
    }

    /** The fused location stand-in hands the position to this application's LocationHelper, which asked for updates. */
    static void deviceAt(double latitude, double longitude) {
        Location location = new Location("fused");
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        LocationListener helper = LocationHelper.getInstance(RuntimeEnvironment.getApplication());
        // Fails if the screen never asked the fused API for updates, for example if deviceAt is
        // called before the list screen is open.
        assertTrue(LocationServices.FusedLocationApi.getRequests().containsKey(helper));
        // Calling the listener directly delivers the fix as the fused provider would.
        helper.onLocationChanged(location);
    }

    /**
     * findViewHolderForPosition returns null for a row that is not laid out, so asking for such a
     * row throws NullPointerException here.
     */
    static String row(RecyclerView list, int position, int id) {
        return ((TextView) list.findViewHolderForPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void storesNearTheDeviceComeNearestFirstAndByCityFromTheTree() throws Exception {
        locationServices(true);
        ContentHolderActivity screen = InfoModuleTest.open(CategoryTreeFragment.Router.createShopListRedirect(1021));
        // The fix is given after the screen opens, since deviceAt asserts that the screen has
        // already registered.
        deviceAt(25.0418, 121.5436);
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        // Sorted by distance from this fix, the nearest store comes first and the store in the
        // other city comes last.
        assertEquals("台北市/大安門市", row(list, 0, R.id.cityNameText));
        assertEquals("(02)27201234", row(list, 1, R.id.shopPhone));
        // Only the unit is checked, which leaves the exact rounding of the distance free.
        assertTrue(row(list, 1, R.id.distanceText).endsWith("km"));
        assertEquals("台中市/台中門市", row(list, 2, R.id.cityNameText));

        // The tree: the nearby entry, then Taipei and Taichung. Tapping Taipei opens its areas, whose
        // "all stores" label asks for the city's stores.
        ExpandableListView tree = screen.findViewById(R.id.store_tree);
        // Three rows: the nearby entry and two cities, with the first city at index 1.
        waitFor(() -> tree.getChildCount() == 3);
        assertEquals("台北市", ((TextView) tree.getChildAt(1).findViewById(R.id.City_text)).getText().toString());
        tree.getChildAt(1).performClick();
        // Expanding the city adds two rows, so the visible count goes from three to five.
        waitFor(() -> tree.getChildCount() == 5);
        tree.getChildAt(1).findViewById(R.id.Label).performClick();
        // The city query replaces the list with that city's two stores, still nearest first.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("台北市/大安門市", row(list, 0, R.id.cityNameText));
        assertEquals("台北市/信義門市", row(list, 1, R.id.cityNameText));
        // The by-city request asks for city id 1, for up to 100 stores starting at index 0.
        assertTrue(server.requests().contains("GET webapi.shop.example/webapi/LocationV2/GetLocationListByCity?shopId=1021&cityid=1&startIndex=0&maxCount=100"));
    }

    @Test
    public void withLocationOffTheListComesUnsortedAfterOfferingTheSettings() throws Exception {
        locationServices(false);
        ContentHolderActivity screen = InfoModuleTest.open(CategoryTreeFragment.Router.createShopListRedirect(1021));
        // The settings dialog shows as soon as the screen opens; the test leaves it unanswered and
        // the list still loads.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("台北市/信義門市", row(list, 0, R.id.cityNameText));
        // With no fix there is no distance to show, so the distance text is empty.
        assertEquals("", row(list, 0, R.id.distanceText));
        assertTrue(server.requests().contains("GET webapi.shop.example/webapi/LocationV2/GetLocationList?shopId=1021"));
    }

    @Test
    public void storesThatComeWhileTheListIsPausedShowWhenItResumes() throws Exception {
        locationServices(true);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        CategoryTreeFragment.Router.createShopListRedirect(1021).launch(from);
        // Keeping the ActivityController, rather than using InfoModuleTest.open, lets the test
        // pause and resume the screen.
        ActivityController<ContentHolderActivity> controller = Robolectric.buildActivity(ContentHolderActivity.class, shadowOf(from).getNextStartedActivity()).setup();
        ContentHolderActivity screen = controller.get();
        LocationListCallback fragment = (LocationListCallback) screen.getSupportFragmentManager().findFragmentById(R.id.content_holder_fragment);
        InfoModuleRequestManager requests = InfoModuleRequestManager.getInstance(screen);
        deviceAt(25.0418, 121.5436);
        controller.pause();
        // Waits until the fragment has queued requests and none is still in progress, so the reply
        // has arrived while the screen was paused.
        waitFor(() -> !fragment.pendingRequests.isEmpty() && fragment.pendingRequests.stream().noneMatch(requests::isRequestInProgress));

        controller.resume();
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        // On resume the held reply is shown, sorted by the fix given before the pause.
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("台北市/大安門市", row(list, 0, R.id.cityNameText));
    }
}
