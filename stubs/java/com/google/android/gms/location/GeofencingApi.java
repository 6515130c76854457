// Stand-in for Google Play services' GeofencingApi (geofencing is not rebuilt here): records the geofences added and where to report them.
package com.google.android.gms.location;

import android.app.PendingIntent;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class GeofencingApi {

    private final Map<String, Geofence> geofences = new LinkedHashMap<String, Geofence>();
    private final Map<String, PendingIntent> pendingIntents = new LinkedHashMap<String, PendingIntent>();

    /**
     * A geofence whose request id is already registered replaces the earlier one.
     */
    public synchronized void addGeofences(GoogleApiClient client, GeofencingRequest request, PendingIntent pendingIntent) {
        // Only recorded; no transition is ever reported to the pending intent.
        for (Geofence geofence : request.getGeofences()) {
            geofences.put(geofence.getRequestId(), geofence);
            pendingIntents.put(geofence.getRequestId(), pendingIntent);
        }
    }

    public synchronized List<Geofence> getGeofences() {
        return new ArrayList<Geofence>(geofences.values());
    }

    public synchronized PendingIntent getPendingIntent(String requestId) {
        return pendingIntents.get(requestId);
    }
}
