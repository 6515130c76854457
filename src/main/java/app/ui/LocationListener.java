/*
 * Passes location callbacks on to the owning activity. Each update calls
 * OwnerActivity.handleLocationUpdate with that activity, and a failure does nothing.
 */
package app.ui;

import android.location.Location;

final class LocationListener implements LocationHelper.LocationCallback {
    private OwnerActivity owner;

    LocationListener(OwnerActivity activity) {
        owner = activity;
    }

    @Override
    public final void onLocationFailed() {
    }

    @Override
    public final void onLocationUpdated(Location location) {
        OwnerActivity.handleLocationUpdate(owner);
    }
}
