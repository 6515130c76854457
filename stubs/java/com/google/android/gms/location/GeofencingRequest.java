// Stand-in for Google Play services' GeofencingRequest (geofencing is not rebuilt here): holds the geofences to add.
package com.google.android.gms.location;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class GeofencingRequest {

    private final List<Geofence> geofences;

    private GeofencingRequest(List<Geofence> geofences) {
        this.geofences = Collections.unmodifiableList(new ArrayList<Geofence>(geofences));
    }

    public List<Geofence> getGeofences() {
        return geofences;
    }

    public static final class Builder {

        private final List<Geofence> geofences = new ArrayList<Geofence>();

        public Builder addGeofences(List<Geofence> geofences) {
            this.geofences.addAll(geofences);
            return this;
        }

        /**
         * An empty list is accepted here, while Play services throws IllegalArgumentException when
         * no geofence was added.
         */
        public GeofencingRequest build() {
            return new GeofencingRequest(geofences);
        }
    }
}
