/*
 * Launches the map intent for the shop chosen by a marker tap. If no shop has been chosen, it
 * falls back to the first entry of the fragment's shop list, which must then be non-empty.
 */
package app.ui;

import android.view.View;

final class MapShopClickListener implements android.view.View.OnClickListener {

    private ShopLocationMapFragment mapFragment;

    @Override
    public final void onClick(View view) {
        if (mapFragment.shopInfo != null) {
            mapFragment.startActivity(ShopLocationMapFragment.buildMapIntent(mapFragment.shopInfo));
        } else {
            mapFragment.startActivity(ShopLocationMapFragment.buildMapIntent(mapFragment.shops.get(0)));
        }
    }

    MapShopClickListener(ShopLocationMapFragment shoplocationmapfragment) {
        super();
        mapFragment = shoplocationmapfragment;
    }
}
