/*
 * In list mode, a tap on an info window wraps its Marker in a Message and sends it to the
 * fragment's handler, so opening the shop detail happens in handleMessage. In detail mode the tap
 * does nothing.
 */
package app.ui;

import android.os.Message;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

final class MapInfoWindowClickListener implements GoogleMap.OnInfoWindowClickListener {

    private ShopLocationMapFragment mapFragment;

    @Override
    public final void onInfoWindowClick(Marker marker) {
        if (mapFragment.shopType == ShopLocationMapFragment.ShopType.SHOP_TYPE_LIST) {
            Message message = Message.obtain();
            message.obj = marker;
            mapFragment.handler.sendMessage(message);
        } else if (mapFragment.shopType == ShopLocationMapFragment.ShopType.SHOP_TYPE_DETAIL) {
        }
    }

    MapInfoWindowClickListener(ShopLocationMapFragment shoplocationmapfragment) {
        super();
        mapFragment = shoplocationmapfragment;
    }
}
