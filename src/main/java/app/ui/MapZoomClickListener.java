/*
 * Moves the camera to frame the user's position and, when the shop list has entries, its first
 * shop. Nothing happens until myLocation is known.
 */
package app.ui;

import android.view.View;

import com.google.android.gms.maps.CameraUpdateFactory;

final class MapZoomClickListener implements android.view.View.OnClickListener {

    private ShopLocationMapFragment mapFragment;

    @Override
    public final void onClick(View view) {
        if (mapFragment.myLocation != null) {
            com.google.android.gms.maps.model.LatLngBounds.Builder builder = new com.google.android.gms.maps.model.LatLngBounds.Builder();
            if (mapFragment.shops.size() > 0) {
                com.torlanix.data.model.newo2o.LocationListDataList locationlistdatalist = mapFragment.shops.get(0);
                // Shop coordinates are strings, so a non-numeric latitude or longitude throws
                // NumberFormatException here.
                com.google.android.gms.maps.model.LatLng latlng = new com.google.android.gms.maps.model.LatLng(Double.parseDouble(locationlistdatalist.getLatitude()), Double.parseDouble(locationlistdatalist.getLongitude()));
                builder.include(latlng);
            }
            com.google.android.gms.maps.model.LatLng latlng1 = new com.google.android.gms.maps.model.LatLng(mapFragment.myLocation.getLatitude(), mapFragment.myLocation.getLongitude());
            builder.include(latlng1);
            // 50 is the pixel padding between the bounds and the map edge. With an empty shop
            // list, the bounds contain only the user's point.
            mapFragment.map.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 50));
        }
    }

    MapZoomClickListener(ShopLocationMapFragment shoplocationmapfragment) {
        super();
        mapFragment = shoplocationmapfragment;
    }
}
