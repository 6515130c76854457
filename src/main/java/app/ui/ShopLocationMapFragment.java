/*
 * Shows either a list of shops or a single shop as markers on a Google map, together with the
 * user's position and floating locate and list buttons. onCreate reads the shop type, an optional
 * starting location and the shop list from the arguments. onStart and onStop attach and detach a
 * location callback. onResume builds the buttons, sets up the map once, places markers and moves
 * the camera. The maker map links each marker id to its shop, so openShopDetail can find the shop
 * behind a clicked marker. Static helpers take the fragment explicitly and act on its
 * package-visible fields.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.torlanix.data.model.newo2o.LocationListDataList;

import java.util.ArrayList;
import java.util.HashMap;

public class ShopLocationMapFragment extends ActionBarMapFragment
        implements GoogleMap.OnMyLocationButtonClickListener {

    /**
     * Each label equals its constant's name, so valueOf on the "shopType" argument and the label
     * passed to the detail screen match.
     */
    public static enum ShopType {
        SHOP_TYPE_LIST("SHOP_TYPE_LIST"),
        SHOP_TYPE_DETAIL("SHOP_TYPE_DETAIL");

        public String label;

        private ShopType(String label) {
            this.label = label;
        }

        @Override
        public final String toString() {
            return this.label;
        }
    }


    /**
     * Set only by markMapReady; onCreate resets it to false.
     */
    boolean mapReady;
    /**
     * The activity given to onAttach, kept apart from the superclass field and used as the Context
     * for the overlay buttons.
     */
    Activity hostActivity;

    /**
     * The parent from onCreateView. onResume adds the button overlay to it and onPause removes it.
     */
    private ViewGroup container;

    GoogleMap map;

    Location myLocation;
    private Marker myLocationMarker;

    /**
     * Filled in onCreate from the arguments. Markers are placed only when it is non-empty.
     */
    ArrayList<LocationListDataList> shops = new ArrayList<LocationListDataList>();
    ShopType shopType;
    /**
     * Raw map from marker id to LocationMarkerHolder, filled by addShopMarkers and read by
     * openShopDetail. Values need a cast when read.
     */
    HashMap maker;
    LocationListDataList shopInfo;

    LocationHelper locationProvider;

    @SuppressLint("HandlerLeak")
    MapMarkerHandler handler;

    /**
     * Holds the first marker placed by addShopMarkers. focusOnTarget zooms to it when it is set.
     */
    private LocationMarkerHolder nearestMarker;

    private FrameLayout buttonLayer;
    private ImageView locateButton;
    ImageView listButton;

    /**
     * Created once with this fragment and reused for each new button built in onResume.
     */
    private MapZoomClickListener onLocateClick = new MapZoomClickListener(this);
    private MapShopClickListener onListClick = new MapShopClickListener(this);

    public ShopLocationMapFragment() {
        maker = new HashMap();
        handler = new MapMarkerHandler(this);

    }

    /**
     * Builds an intent that opens the shop's address in a map application.
     */
    static Intent buildMapIntent(LocationListDataList shop) {
        // For example, latitude 1.5, longitude 2.5 and address "A B" give geo:1.5,2.5?q=A%20B. The
        // address is URI-encoded so spaces and symbols survive in the query.
        String geo = "geo:" + shop.getLatitude() + "," + shop.getLongitude();
        Uri uri = Uri.parse(geo + "?q=" + Uri.encode(shop.getAddress()));
        return new Intent("android.intent.action.VIEW", uri);
    }

    static void openShopDetail(ShopLocationMapFragment fragment, Marker marker) {
        // The holder is looked up by the clicked marker's id, which addShopMarkers registered for
        // each shop marker.
        LocationMarkerHolder markerHolder = (LocationMarkerHolder) fragment.maker.get(marker.getId());
        AppCompatActivity activity = (AppCompatActivity) fragment.hostActivity;
        Bundle detailArgs = new Bundle();
        // The detail screen receives the shop, a flag saying it was opened from the map, and the
        // current mode's label.
        detailArgs.putParcelable("o2oStore", markerHolder.locationData);
        detailArgs.putBoolean("fromMap", true);
        detailArgs.putString("shopType", fragment.shopType.label);
        // Navigation goes through a content-redirect action aimed at ShopDetailFragment and is
        // launched from the host activity.
        NavigationTarget detailTarget = new NavigationTarget();
        detailTarget.targetClass = ShopDetailFragment.class;
        detailTarget.action = "com.torlanix.CONTENT_REDIRECT";
        detailTarget.arguments = detailArgs;
        detailTarget.launch(activity);
    }

    /**
     * Stores the new location, falling back to a default position when none is known.
     */
    static void onLocationUpdated(ShopLocationMapFragment fragment, Location location) {
        // A null update keeps any previous location.
        if (location != null) {
            fragment.myLocation = location;
        }
        if (fragment.myLocation == null) {
            // The fixed default position is used only when nothing is known yet. After this,
            // myLocation is non-null, so the check below reduces to the list-mode test.
            fragment.myLocation = new Location("gps");
            fragment.myLocation.setLatitude(25.038141);
            fragment.myLocation.setLongitude(121.550246);
        }
        if (fragment.shopType == ShopType.SHOP_TYPE_LIST && fragment.myLocation != null) {
            fragment.focusOnTarget();
        }
    }

    /**
     * Sets mapReady and always returns true.
     */
    static boolean markMapReady(ShopLocationMapFragment fragment) {
        fragment.mapReady = true;
        return true;
    }

    @Override
    public void onAttach(Activity hostActivity) {
        // The superclass call runs first, storing the host as an AppCompatActivity or throwing if
        // it is not one. Only then is the raw reference kept here.
        super.onAttach(hostActivity);
        this.hostActivity = hostActivity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle args = this.getArguments();

        // Bundle passed through from last activity or fragment, used to display
        // current location info.
        shopType = ShopType.valueOf(args.getString("shopType"));
        // The starting location may be absent, leaving myLocation null until a later step supplies
        // one.
        myLocation = (Location) args.getParcelable("com.torlanix.o2oshop.MyLocation");

        // The shop-list argument is required, because iterating a null list throws.
        for (LocationListDataList s :
                args.<LocationListDataList>getParcelableArrayList("com.torlanix.o2oshop.shopList")) {
            shops.add(s);
        }

        setHasOptionsMenu(true);
        // Reset on every creation, before any map callback can fire.
        mapReady = false;
        // The helper is obtained through getInstance with the application object rather than the
        // activity.
        locationProvider = LocationHelper.getInstance(TorlanixApplication.getInstance());
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        // Kept so onResume can lay the buttons over the map's parent view.
        this.container = container;
        View view = super.onCreateView(inflater, container, savedInstanceState);

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        // The callback is attached before updates are requested so that the first result has a
        // receiver. onStop clears it again.
        locationProvider.listener = new MapLocationCallback(this);
        locationProvider.requestLocationUpdates();
    }

    @Override
    public void onResume() {
        super.onResume();
        locationProvider.startLocationUpdates();

        // The overlay is rebuilt on every resume because onPause removes it. Without a parent
        // container, no buttons are shown.
        if (container != null) {
            locateButton = new ImageView(hostActivity);
            locateButton.setOnClickListener(onLocateClick);
            locateButton.setImageResource(R.drawable.f_navigation);
            TintUtils.setLayerColor(locateButton, 2131690416, Color.BLACK);

            listButton = new ImageView(hostActivity);
            listButton.setOnClickListener(onListClick);
            listButton.setImageResource(R.drawable.h_action_list);
            TintUtils.setLayerColor(listButton, 2131690415, Color.BLACK);

            final LinearLayout buttonList = new LinearLayout(hostActivity);
            buttonList.setOrientation(LinearLayout.VERTICAL);
            buttonList.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));
            // Bottom-right gravity places the vertical column in the corner, with the locate
            // button above the list button.
            buttonList.setGravity(Gravity.BOTTOM | Gravity.RIGHT);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // setMargins takes raw pixels, so these right and bottom margins do not scale with
            // screen density.
            layoutParams.setMargins(0, 0, 16, 10);
            locateButton.setLayoutParams(layoutParams);

            layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, 0, 16, 16);
            listButton.setLayoutParams(layoutParams);

            /* Show List Button */
            buttonList.addView(locateButton);
            buttonList.addView(listButton);

            buttonLayer = new FrameLayout(hostActivity);
            buttonLayer.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT));
            buttonLayer.addView(buttonList);
            container.addView(buttonLayer);

            /* Hide myPosition Button based On Location Service Allow */
            boolean isGPSOpen = false;
            // Location counts as available when either the GPS or the network provider is enabled.
            // With both off, the locate button becomes INVISIBLE, which still keeps its slot in
            // the column.
            if (((LocationManager) hostActivity.getSystemService(Context.LOCATION_SERVICE))
                    .isProviderEnabled(LocationManager.GPS_PROVIDER) ||
                    ((LocationManager) hostActivity.getSystemService(Context.LOCATION_SERVICE))
                            .isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                isGPSOpen = true;
            }

            if (!isGPSOpen) {
                locateButton.setVisibility(View.INVISIBLE);
            }
        }

        FragmentActivity activity = getActivity();

        int isGoogleServiceOK = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(activity);
        // When Google Play services is unavailable, the back stack is popped. The rest of onResume
        // still runs in this call.
        if (ConnectionResult.SUCCESS != isGoogleServiceOK) {
            getFragmentManager().popBackStack();
        }

        // Setup runs only while map is null and shops exist. getMap() returns null until the map
        // is ready, in which case setup is tried again on the next resume.
        if (shops.size() > 0 && map == null) {
            map = getMap();
            if (map != null) {
                // Hide zoom button.
                map.getUiSettings().setZoomControlsEnabled(false);
                map.getUiSettings().setMapToolbarEnabled(false);
                map.setOnInfoWindowCloseListener(new MapInfoWindowCloseListener(this));
                map.setOnMarkerClickListener(new MapMarkerClickListener(this));
                map.setOnInfoWindowClickListener(new MapInfoWindowClickListener(this));

                // The helper's last known location overwrites myLocation, even with null. Without
                // one, the camera jumps to the fixed default with no animation.
                myLocation = locationProvider.getLastLocation();
                if (myLocation == null) {
                    moveCamera(25.038141, 121.550246, false, 15);
                } else {
                    moveCamera(myLocation.getLatitude(), myLocation.getLongitude(), true, 15);
                }

                // Markers are added after the first camera move. In detail mode, addShopMarkers
                // then moves the camera again to the shop.
                addShopMarkers();
            }
        }

        ActionBarController.setTitle(this.activity.getString(R.string.header_title_map), this.activity);

        // Called even when the map was not set up; showMyLocation returns early for a null map or
        // location.
        showMyLocation(myLocation);
        // Runs after marker placement, so the camera ends on the first shop marker when one
        // exists, or otherwise on myLocation.
        focusOnTarget();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (container != null) {
            // Paired with the rebuild in onResume, so repeated resumes do not stack overlays.
            container.removeView(buttonLayer);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Paired with onStart: updates stop and the callback is dropped until the next start.
        locationProvider.disconnectLocation();
        locationProvider.listener = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();


        System.gc();
    }

    final void addShopMarkers() {

        String targetMakerId = "";

        for (LocationListDataList shop : shops) {
            // Coordinates arrive as strings, and Double.parseDouble throws NumberFormatException
            // on a blank or non-numeric value.
            LatLng location = new LatLng(
                    Double.parseDouble(shop.getLatitude()),
                    Double.parseDouble(shop.getLongitude()));

            MarkerOptions markerOptions = new MarkerOptions().
                    position(location)
                    .title(shop.getName())
                    .snippet(shop.getAddress());

            Marker marker = map.addMarker(markerOptions);

            LocationMarkerHolder markerHolder = new LocationMarkerHolder(marker, shop);

            // Use hash to maintain shop location value for market marker.
            maker.put(marker.getId(), markerHolder);

            // After the loop, this holds the last shop's marker id, which detail mode opens.
            targetMakerId = marker.getId();

            // Only the first shop's holder is kept, so the marker focusOnTarget uses is the first
            // one in list order.
            if (nearestMarker == null) {
                nearestMarker = markerHolder;
            }
        }

        // In detail mode, immediately display the Info Window of the last added shop.
        if (shopType == ShopType.SHOP_TYPE_DETAIL) {
            // Opens that marker's info window and moves the camera to it without animation at zoom
            // 15.
            LocationMarkerHolder markerHolder = (LocationMarkerHolder) maker.get(targetMakerId);
            markerHolder.marker.showInfoWindow();
            double lat = markerHolder.marker.getPosition().latitude;
            double lng = markerHolder.marker.getPosition().longitude;
            moveCamera(lat, lng, false, 15);
        }
    }

    /**
     * Drop current location to map.
     *
     * @param location current Location
     */
    final void showMyLocation(Location location) {

        // Any earlier position marker is removed first, even when the new location or the map is
        // null, so repeated calls replace the marker rather than stacking it.
        if (myLocationMarker != null) {
            myLocationMarker.remove();
        }

        if (location == null || map == null)
            return;

        final LatLng myPosition = new LatLng(location.getLatitude(), location.getLongitude());

        final MarkerOptions myMarkerOption = new MarkerOptions()
                .position(myPosition);

        // The custom icon is set after adding and replaces the default pin.
        myLocationMarker = map.addMarker(myMarkerOption);
        myLocationMarker.setVisible(true);
        myLocationMarker.setIcon(BitmapDescriptorFactory
                .fromResource(R.drawable.map_indictor_myposition));
    }

    private void moveCamera(double lat, double lng, boolean animation, int zoom) {
        // Tilt and bearing are kept from the current camera so only the target and zoom change.
        // This requires map to be non-null.
        final float tilt = map.getCameraPosition().tilt;
        final float bearing = map.getCameraPosition().bearing;
        final CameraPosition cameraPosition = new CameraPosition(new LatLng(lat, lng), zoom, tilt, bearing);
        if (animation) {
            map.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
        } else {
            map.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
        }
    }

    /**
     * Zoom to the nearest shop. If there is no nearest shop then zoom to the my
     * location.
     */
    final void focusOnTarget() {
        // Both a known location and a ready map are required, even when a shop marker exists.
        if (myLocation == null || map == null) {
            return;
        }

        if (nearestMarker != null) {
            double lat = nearestMarker.marker.getPosition().latitude;
            double lng = nearestMarker.marker.getPosition().longitude;
            // Animates to the marker at zoom 15 and opens its info window. The fallback to
            // myLocation jumps without animation.
            moveCamera(new LatLng(lat, lng).latitude, new LatLng(lat, lng).longitude, true, 15);
            nearestMarker.marker.showInfoWindow();
        } else {
            moveCamera(myLocation.getLatitude(), myLocation.getLongitude(), false, 15);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // Hide buyer menu Item(Cart & order).
        menuHolder.cartMenuItem.setVisible(false);
        menuHolder.orderMenuItem.setVisible(false);
    }

    @Override
    public boolean onMyLocationButtonClick() {
        // Zoom 12 shows a wider area than the 15 used elsewhere. Returning true consumes the
        // click; false lets the map's default my-location behaviour run.
        if (myLocation != null) {
            moveCamera(myLocation.getLatitude(), myLocation.getLongitude(), true, 12);
            return true;
        }
        return false;
    }
}
