/*
 * When the map closes an info window, this hides the fragment's list button and makes it
 * unclickable, undoing what a marker tap turned on.
 */
package app.ui;

import android.view.View;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

final class MapInfoWindowCloseListener implements GoogleMap.OnInfoWindowCloseListener {

    private ShopLocationMapFragment mapFragment;

    @Override
    public final void onInfoWindowClose(Marker marker) {
        // INVISIBLE rather than GONE keeps the button's layout space.
        mapFragment.listButton.setVisibility(View.INVISIBLE);
        mapFragment.listButton.setClickable(false);
    }

    MapInfoWindowCloseListener(ShopLocationMapFragment shoplocationmapfragment) {
        super();
        mapFragment = shoplocationmapfragment;
    }
}
