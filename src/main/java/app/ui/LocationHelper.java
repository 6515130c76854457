/*
 * Process-wide location source built on Google Play services' fused location provider. getInstance
 * creates one helper, which builds an API client only when Play services is available.
 * requestLocationUpdates connects that client if needed; onConnected then asks for high-accuracy
 * fixes every 10 seconds. Each fix is stored in lastLocation and forwarded to the optional
 * listener. Until a fix arrives, getLastLocation returns a fixed default point, and
 * disconnectLocation stops updates and closes the client.
 */
package app.ui;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.FusedLocationProviderApi;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class LocationHelper
    implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener
{
    /**
     * Receives each new fix and each connection failure; set through the public listener field, so
     * only one callback is active at a time.
     */
    public static interface LocationCallback
    {

        public abstract void onLocationFailed();

        public abstract void onLocationUpdated(Location location);
    }


    /**
     * Private so instances come only from getInstance. It keeps the application context rather
     * than the caller's, so the long-lived singleton does not hold onto an activity.
     */
    private LocationHelper(Context context)
    {
        hasLocationPermission = false;
        // Reflects permissions declared in the manifest, not runtime grants.
        hasLocationPermission = hasLocationPermissions(context);
        appContext = context.getApplicationContext();
        boolean hasGooglePlay;
        // Zero is ConnectionResult.SUCCESS. Any other status leaves apiClient null, and every
        // method that uses the client then returns without acting.
        if(GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(appContext) == 0)
            hasGooglePlay = true;
        else
            hasGooglePlay = false;
        if(!hasGooglePlay)
            return;
        apiClient = (new GoogleApiClient.Builder(appContext)).addApi(LocationServices.API).addConnectionCallbacks(this).addOnConnectionFailedListener(this).build();
    }

    /**
     * Double-checked locking creates the instance once; the context of the first call is used and
     * later contexts are ignored.
     */
    public static LocationHelper getInstance(Context context)
    {
        if(instance == null)
        {
            synchronized(LocationHelper.class)
            {
                if(instance == null)
                    instance = new LocationHelper(context);
            }
        }
        return instance;
    }

    /**
     * Passes 4096, which is PackageManager.GET_PERMISSIONS, so requestedPermissions is filled. A
     * missing package reports false.
     */
    private static boolean hasLocationPermissions(Context context)
    {
        PackageManager packagemanager = context.getPackageManager();
        try
        {
            PackageInfo packageinfo = packagemanager.getPackageInfo(context.getPackageName(), 4096);
            Set<String> requestedPermissions = new HashSet<String>(Arrays.asList(packageinfo.requestedPermissions));
            List<String> locationPermissions = new ArrayList<String>();
            locationPermissions.add("android.permission.ACCESS_FINE_LOCATION");
            locationPermissions.add("android.permission.ACCESS_COARSE_LOCATION");
            // Both permissions must be declared; declaring only coarse, for example, returns
            // false.
            return requestedPermissions.containsAll(locationPermissions);
        }
        catch(PackageManager.NameNotFoundException namenotfoundexception)
        {
            namenotfoundexception.printStackTrace();
            return false;
        }
    }

    /**
     * True when any enabled provider name contains "gps" or "network"; with only "passive" enabled
     * it returns false.
     */
    public final boolean isLocationAvailable()
    {
        for(String s : ((LocationManager)appContext.getSystemService("location")).getProviders(true))
        {
            if(s.indexOf("gps") < 0 && s.indexOf("network") < 0)
                continue;
            return true;
        }
        return false;
    }

    /**
     * Falls back to the same fixed coordinates as getDefaultLocation until the first fix arrives,
     * so this never returns null.
     */
    public final Location getLastLocation()
    {
        Location obj;
        if(lastLocation == null)
        {
            obj = new Location("gps");
            obj.setLatitude(25.038141);
            obj.setLongitude(121.550246);
        } else
        {
            obj = lastLocation;
        }
        return obj;
    }

    public static Location getDefaultLocation()
    {
        Location location = new Location("gps");
        location.setLatitude(25.038141);
        location.setLongitude(121.550246);
        return location;
    }

    /**
     * Does nothing without declared permissions or a client. If the client is not connected it
     * starts connecting, and updates begin later in onConnected.
     */
    public final void requestLocationUpdates()
    {
        if(hasLocationPermission)
        {
            boolean flag;
            if(apiClient != null)
                flag = apiClient.isConnected();
            else
                flag = false;
            if(flag)
            {
                if(listener != null)
                {
                    new Bundle();
                    return;
                }
            }
            else
            if(apiClient != null)
            {
                apiClient.connect();
            }
        }
    }

    /**
     * Removes this helper's update request and then disconnects; with no connected client it
     * returns at once.
     */
    public final void disconnectLocation()
    {
        boolean flag = false;
        if(apiClient == null)
            flag = false;
        else
            flag = apiClient.isConnected();
        if(!flag)
            return;
        LocationServices.FusedLocationApi.removeLocationUpdates(apiClient, this);
        apiClient.disconnect();
    }

    /**
     * Called after connect() succeeds.
     */
    @Override
    public void onConnected(Bundle bundle)
    {
        if(apiClient != null)
        {
            boolean flag;
            if(apiClient != null)
                flag = apiClient.isConnected();
            else
                flag = false;
            if(flag)
            {
                FusedLocationProviderApi fusedlocationproviderapi = LocationServices.FusedLocationApi;
                GoogleApiClient googleapiclient = apiClient;
                LocationRequest locationrequest = LocationRequest.create();
                // Priority 100 is high accuracy. An interval and fastest interval of 10000 ms give
                // about one fix every 10 seconds.
                locationrequest.setPriority(100);
                locationrequest.setInterval(10000L);
                locationrequest.setFastestInterval(10000L);
                fusedlocationproviderapi.requestLocationUpdates(googleapiclient, locationrequest, this);
            }
        }
    }

    /**
     * Only reports the failure to the listener. The client stays unconnected, so a later
     * requestLocationUpdates call tries to connect again.
     */
    @Override
    public void onConnectionFailed(ConnectionResult connectionresult)
    {
        if(listener != null)
        {
            listener.onLocationFailed();
        }
    }

    @Override
    public void onConnectionSuspended(int i)
    {
    }

    /**
     * Caches the fix before notifying, so a listener calling getLastLocation sees this same fix.
     */
    @Override
    public void onLocationChanged(Location location)
    {
        lastLocation = location;
        if(listener != null)
        {
            listener.onLocationUpdated(location);
        }
    }

    /**
     * Issues the same request as onConnected, for resuming updates on a client that is still
     * connected after removeLocationUpdates. An unconnected client is left alone.
     */
    public final void startLocationUpdates()
    {
        if(apiClient != null)
        {
            boolean flag;
            if(apiClient != null)
                flag = apiClient.isConnected();
            else
                flag = false;
            if(flag)
            {
                FusedLocationProviderApi fusedlocationproviderapi = LocationServices.FusedLocationApi;
                GoogleApiClient googleapiclient = apiClient;
                LocationRequest locationrequest = LocationRequest.create();
                locationrequest.setPriority(100);
                locationrequest.setInterval(10000L);
                locationrequest.setFastestInterval(10000L);
                fusedlocationproviderapi.requestLocationUpdates(googleapiclient, locationrequest, this);
            }
        }
    }

    /**
     * Stops updates but keeps the client connected, so startLocationUpdates can resume without
     * reconnecting.
     */
    public final void removeLocationUpdates()
    {
        if(apiClient != null)
        {
            boolean flag;
            if(apiClient != null)
                flag = apiClient.isConnected();
            else
                flag = false;
            if(flag)
                LocationServices.FusedLocationApi.removeLocationUpdates(apiClient, this);
        }
    }

    private static LocationHelper instance;
    /**
     * Optional; each callback checks it for null before use.
     */
    public LocationCallback listener;
    private GoogleApiClient apiClient;
    private Context appContext;
    /**
     * Latest fix from onLocationChanged; null until the first one arrives.
     */
    public Location lastLocation;
    private boolean hasLocationPermission;
}
