/*
 * On a marker tap, this makes the list button clickable and looks up the marker id in the
 * fragment's maker table. If an entry is found, its location data becomes the selected shop and
 * the button is shown.
 */
package app.ui;

import android.view.View;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

final class MapMarkerClickListener implements GoogleMap.OnMarkerClickListener {

    private ShopLocationMapFragment mapFragment;

    @Override
    public final boolean onMarkerClick(Marker marker) {
        mapFragment.listButton.setClickable(true);
        LocationMarkerHolder locationmarkerholder = (LocationMarkerHolder) mapFragment.maker.get(marker.getId());
        if (locationmarkerholder != null) {
            mapFragment.shopInfo = locationmarkerholder.locationData;
            mapFragment.listButton.setVisibility(View.VISIBLE);
        }
        // Returning false lets the map run its default marker behaviour as well.
        return false;
    }

    MapMarkerClickListener(ShopLocationMapFragment shoplocationmapfragment) {
        super();
        mapFragment = shoplocationmapfragment;
    }
}
