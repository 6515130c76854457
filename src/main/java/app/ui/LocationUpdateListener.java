package app.ui;

import android.location.Location;

/**
 * Relays location results to the owning service; success and failure both stop the location
 * updates and connect the geofencing client.
 */
final class LocationUpdateListener implements LocationHelper.LocationCallback {

    private LbsGeofenceService owner;

    LocationUpdateListener(LbsGeofenceService owner2) {
        this.owner = owner2;
    }

    @Override
    public final void onLocationUpdated(Location location) {
        LbsGeofenceService.removeLocationUpdates(this.owner);
        LbsGeofenceService.connectGoogleApiClient(this.owner);
    }

    /**
     * A failed fix still refreshes geofences, so the service never waits on a location that will
     * not come.
     */
    @Override
    public final void onLocationFailed() {
        LbsGeofenceService.removeLocationUpdates(this.owner);
        LbsGeofenceService.connectGoogleApiClient(this.owner);
    }
}
