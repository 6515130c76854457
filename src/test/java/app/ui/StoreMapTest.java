/*
 * Checks the map screen reached in two ways: from a store detail's address, and from the store
 * list through CategoryTreeFragment.Router.openO2oShopList. Each step queues an intent that is
 * replayed into a new ContentHolderActivity, and the map fragment is read back from
 * content_holder_fragment. Markers are found by their title. clickMarker and clickInfoWindow act
 * as the user's taps on the map. The stores helper waits for all three list entries and copies
 * them, so the test can hand the same store objects to the map.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.location.Location;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.torlanix.data.model.newo2o.LocationListDataList;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import standin.ShopTest;

/**
 * Map: ShopLocationMapFragment shows the stores as markers on the maps stand-in; a tapped marker
 * shows its store.
 */
public class StoreMapTest extends ShopTest {

    @Before
    public void newLocationHelper() {
        ReflectionHelpers.setStaticField(LocationHelper.class, "instance", null);
    }

    /**
     * Casts whatever fragment sits in content_holder_fragment; any other fragment type throws
     * ClassCastException.
     */
    static ShopLocationMapFragment map(ContentHolderActivity screen) {
        return (ShopLocationMapFragment) screen.getSupportFragmentManager().findFragmentById(R.id.content_holder_fragment);
    }

    /**
     * Returns the first marker with this title and fails the test with an AssertionError when none
     * matches; title must not be null.
     */
    static Marker marker(GoogleMap map, String title) {
        for (Marker marker : map.getMarkers()) {
            if (title.equals(marker.getTitle())) {
                return marker;
            }
        }
        throw new AssertionError("no marker " + title);
    }

    /** The store list's stores, as the stand-in gave them. */
    static ArrayList<LocationListDataList> stores(ContentHolderActivity listScreen) throws Exception {
        RecyclerView list = listScreen.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        // Copies the adapter's items into a new list, so later changes to the adapter do not
        // change what the test passes on.
        return new ArrayList<LocationListDataList>(((LocationListAdapter) list.getAdapter()).items);
    }

    @Test
    public void theStoreDetailsAddressShowsTheStoreOnTheMapAndInAMapApp() throws Exception {
        StoreListTest.locationServices(true);
        ContentHolderActivity listScreen = InfoModuleTest.open(CategoryTreeFragment.Router.createShopListRedirect(1021));
        StoreListTest.deviceAt(25.0418, 121.5436);
        // Waits for all three stores, so that row 2, the store farthest from the fix, exists
        // before it is tapped.
        stores(listScreen);
        ((RecyclerView) listScreen.findViewById(R.id.recycler_view)).findViewHolderForPosition(2).itemView.performClick();
        ContentHolderActivity detail = Robolectric.buildActivity(ContentHolderActivity.class, shadowOf(listScreen).getNextStartedActivity()).setup().get();
        // Tapping the address opens the map for this store.
        detail.findViewById(R.id.textview_shopdetail_address).performClick();

        ContentHolderActivity screen = Robolectric.buildActivity(ContentHolderActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        ShopLocationMapFragment fragment = map(screen);
        Marker store = marker(fragment.getMap(), "台中門市");
        assertEquals("台中市西區公益路 68 號", store.getSnippet());
        // The store's marker opens with its info window shown, and the camera centres on its
        // latitude, checked to within 1e-6.
        assertTrue(store.isInfoWindowShown());
        assertEquals(24.1510, fragment.getMap().getCameraPosition().target.latitude, 1e-6);

        // Tapping the marker shows listButton, which then starts an ACTION_VIEW intent with a geo:
        // URI of the store's coordinates followed by a query.
        fragment.getMap().clickMarker(store);
        assertEquals(View.VISIBLE, fragment.listButton.getVisibility());
        fragment.listButton.performClick();
        Intent mapApp = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, mapApp.getAction());
        assertTrue(mapApp.getDataString().startsWith("geo:24.1510,120.6640?q="));
    }

    @Test
    public void aStoresInfoWindowOnTheListMapOpensTheStoreAndLocationOffHidesLocate() throws Exception {
        StoreListTest.locationServices(false);
        ContentHolderActivity listScreen = InfoModuleTest.open(CategoryTreeFragment.Router.createShopListRedirect(1021));
        ArrayList<LocationListDataList> stores = stores(listScreen);
        // The map is opened with a null location, matching location off; the view at index 0 of
        // listButton's parent is then INVISIBLE.
        CategoryTreeFragment.Router.openO2oShopList(listScreen, stores, ShopLocationMapFragment.ShopType.SHOP_TYPE_LIST.label, (Location) null);
        ContentHolderActivity screen = Robolectric.buildActivity(ContentHolderActivity.class, shadowOf(listScreen).getNextStartedActivity()).setup().get();
        ShopLocationMapFragment fragment = map(screen);
        assertEquals(View.INVISIBLE, ((ViewGroup) fragment.listButton.getParent()).getChildAt(0).getVisibility());

        fragment.getMap().clickInfoWindow(marker(fragment.getMap(), "大安門市"));
        // The info-window tap does not queue its intent at once, so the test peeks until one is
        // queued before taking it.
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(ShopDetailFragment.class.getName(), opened.getStringExtra("com.torlanix.extra.targetName"));
        // The store travels as a Parcelable under o2oStore inside the targetArguments bundle, the
        // key ShopDetailFragment reads.
        LocationListDataList store = opened.getBundleExtra("com.torlanix.extra.targetArguments").getParcelable("o2oStore");
        assertEquals("大安門市", store.getName());
    }
}
