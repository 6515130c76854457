// Stand-in for Google Play services' GoogleApiAvailability (Play services are not rebuilt here): the local stand-ins are always available.
package com.google.android.gms.common;

import android.content.Context;

public class GoogleApiAvailability {

    private static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();

    public static GoogleApiAvailability getInstance() {
        return INSTANCE;
    }

    public int isGooglePlayServicesAvailable(Context context) {
        // Reports success without any check.
        return ConnectionResult.SUCCESS;
    }
}
