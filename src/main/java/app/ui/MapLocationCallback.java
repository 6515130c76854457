/*
 * Takes a single location fix for the shop map. It stops further updates, then draws the user's
 * position. If the map is not yet marked ready, it passes the fix to the fragment and places the
 * shop markers. Location failures are ignored.
 */
package app.ui;

import android.location.Location;

final class MapLocationCallback implements LocationHelper.LocationCallback {

    private ShopLocationMapFragment mapFragment;

    @Override
    public final void onLocationFailed() {
    }

    @Override
    public final void onLocationUpdated(Location location) {
        mapFragment.locationProvider.removeLocationUpdates();
        mapFragment.showMyLocation(location);
        if (!mapFragment.mapReady) {
            ShopLocationMapFragment.onLocationUpdated(mapFragment, location);
            mapFragment.addShopMarkers();
        }
    }

    MapLocationCallback(ShopLocationMapFragment shoplocationmapfragment) {
        super();
        mapFragment = shoplocationmapfragment;
    }
}
