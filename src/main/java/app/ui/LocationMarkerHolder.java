/*
 * Pairs a map Marker with the location record it stands for, so marker callbacks can reach their
 * shop data.
 */
package app.ui;

import com.google.android.gms.maps.model.Marker;
import com.torlanix.data.model.newo2o.LocationListDataList;

public final class LocationMarkerHolder {

    Marker marker;
    LocationListDataList locationData;
    
    public LocationMarkerHolder(Marker marker, LocationListDataList data) {
        this.marker = marker;
        this.locationData = data;
    }
}
