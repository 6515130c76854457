// Stand-in for Google Play services' FusedLocationProviderApi (location is not rebuilt here): records which listeners asked for updates.
package com.google.android.gms.location;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class FusedLocationProviderApi {

    private final Map<LocationListener, LocationRequest> requests = new LinkedHashMap<LocationListener, LocationRequest>();

    /**
     * A listener that asks again has its earlier request replaced.
     */
    public synchronized void requestLocationUpdates(GoogleApiClient client, LocationRequest request, LocationListener listener) {
        // Only recorded; no location is ever delivered here.
        requests.put(listener, request);
    }

    public synchronized void removeLocationUpdates(GoogleApiClient client, LocationListener listener) {
        requests.remove(listener);
    }

    public synchronized Map<LocationListener, LocationRequest> getRequests() {
        return Collections.unmodifiableMap(new LinkedHashMap<LocationListener, LocationRequest>(requests));
    }
}
