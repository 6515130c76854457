/*
 * Takes the Marker carried in a Message's obj and passes it, together with the owning fragment, to
 * the static openShopDetail.
 */
package app.ui;

import android.os.Handler;
import android.os.Message;

import com.google.android.gms.maps.model.Marker;

final class MapMarkerHandler extends Handler {

    private ShopLocationMapFragment mapFragment;

    @Override
    public final void handleMessage(Message message) {
        super.handleMessage(message);

        Marker marker = (Marker) message.obj;
        ShopLocationMapFragment.openShopDetail(mapFragment, marker);
    }

    MapMarkerHandler(ShopLocationMapFragment shoplocationmapfragment) {
        // With no Looper argument, messages are handled on the thread that created this handler.
        super();
        mapFragment = shoplocationmapfragment;
    }
}
