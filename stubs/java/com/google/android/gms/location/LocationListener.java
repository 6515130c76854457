// Stand-in for Google Play services' LocationListener (location is not rebuilt here).
package com.google.android.gms.location;

import android.location.Location;

public interface LocationListener {
    void onLocationChanged(Location location);
}
