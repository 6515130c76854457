/*
 * Keeps geofences for LBS locations registered while the service runs. On creation, when the
 * feature map holds "LBS", it starts location updates through LocationHelper with a
 * LocationUpdateListener and schedules a geofence refresh alarm. Once a GoogleApiClient connects,
 * it either asks the server for a fresh location list, at most once per stored interval, or
 * registers geofences again from the models cached in O2OLbsGeoStore. A finished type-1300 reply
 * replaces the cached models and registers geofences for them. Both paths route transitions to
 * LbsGeofenceIntentService through one PendingIntent with request code 1021.
 */
package app.ui;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.os.Bundle;
import android.os.IBinder;

import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.requestmanager.RequestManager;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationServices;
import com.torlanix.data.model.newlbs.DONETLbsList;
import com.torlanix.data.model.newlbs.LBSDatum;
import com.torlanix.data.model.newlbs.LocationList;
import com.torlanix.data.model.o2o.O2OLBSGeoModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import lombok.SneakyThrows;

public class LbsGeofenceService extends Service implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, RequestManager.RequestListener {

    /**
     * Holds only requests sent from onConnected; every callback removes its request, but only
     * onRequestFinished acts on it.
     */
    private ArrayList<Request> pendingRequests = new ArrayList<Request>();

    /**
     * Package-private so the static helpers can reach it. It is null until connectGoogleApiClient
     * builds one, and null again after onDestroy.
     */
    GoogleApiClient googleApiClient;

    private InfoModuleRequestManager infoModuleRequestManager;

    /**
     * Created at field initialisation with the application instance; it serves the cached models
     * and trigger times, and its database is closed in onDestroy.
     */
    private O2OLbsGeoStore lbsGeoDao = new O2OLbsGeoStore(TorlanixApplication.getInstance());

    static void removeLocationUpdates(LbsGeofenceService service) {
        // Uses the shared LocationHelper for the service's application context, not the service
        // itself.
        LocationHelper.getInstance(service.getApplicationContext()).removeLocationUpdates();
    }

    /**
     * A connected client is disconnected first. A new client is built only when Play services
     * report SUCCESS; otherwise any old client stays and connect() is called on it again, and with
     * no client nothing connects. Results arrive through this service's onConnected and
     * onConnectionFailed.
     */
    static void connectGoogleApiClient(LbsGeofenceService service) {
        if (service.googleApiClient != null && service.googleApiClient.isConnected()) {
            service.googleApiClient.disconnect();
        }
        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(service) == ConnectionResult.SUCCESS) {
            service.googleApiClient = new GoogleApiClient.Builder(service.getApplicationContext())
                    .addApi(LocationServices.API)
                    .addConnectionCallbacks(service)
                    .addOnConnectionFailedListener(service)
                    .build();
        }
        if (service.googleApiClient != null) {
            service.googleApiClient.connect();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service cannot be bound and runs only when started.
        return null;
    }

    @Override
    @SneakyThrows
    public void onCreate() {
        super.onCreate();
        infoModuleRequestManager = InfoModuleRequestManager.getInstance(this);

        // the "LBS" switch is looked up in a feature map that is read by reflection
        Map features = (Map) ReflectiveBootstrap.resolveClass("o.\u1428").getField("\u02bd").get(null);
        // Without the "LBS" key, no location updates start and no alarm is scheduled, but the
        // service still runs.
        if (features.containsKey("LBS")) {

            LocationHelper locationHelper = LocationHelper.getInstance(getApplicationContext());
            locationHelper.listener = new LocationUpdateListener(this);
            locationHelper.requestLocationUpdates();

            GeofenceAlarmScheduler.scheduleGeofenceRefresh(getApplicationContext());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disconnects and clears the client, so a later connectGoogleApiClient starts with no
        // client.
        if (googleApiClient != null) {
            googleApiClient.disconnect();
        }
        googleApiClient = null;
        // Only the service's own listener is dropped; the store list may hold the helper instead.
        LocationHelper locationHelper = LocationHelper.getInstance(getApplicationContext());
        if (locationHelper.listener instanceof LocationUpdateListener) {
            locationHelper.listener = null;
            locationHelper.removeLocationUpdates();
        }
        this.lbsGeoDao.database.close();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        // START_STICKY asks the system to recreate the service if its process is killed; the
        // intent is not read here.
        return START_STICKY;
    }

    @Override
    public void onRequestConnectionError(Request request, int statusCode) {
        // onConnected stores the time before it sends the request, so a failed request is not sent
        // again until the stored interval passes.
        if (pendingRequests.contains(request)) {
            pendingRequests.remove(request);
        }
    }

    @Override
    public void onRequestDataError(Request request) {
        if (pendingRequests.contains(request)) {
            pendingRequests.remove(request);
        }
    }

    @Override
    public void onRequestCustomError(Request request, Bundle resultData) {
        if (pendingRequests.contains(request)) {
            pendingRequests.remove(request);
        }
    }

    @Override
    public void onRequestFinished(Request request, Bundle resultData) {

        if (pendingRequests.contains(request)) {
            pendingRequests.remove(request);
            switch (request.getRequestType()) {
                // Type 1300 is the only type handled; its reply is read under the php.lbsList key.
                case 1300:
                    DONETLbsList donetLbsList = (DONETLbsList) resultData
                            .getParcelable("com.torlanix.extra.php.lbsList");
                    // A response without a datum or a location list is skipped.
                    if (donetLbsList != null && donetLbsList.getDatum() != null
                            && donetLbsList.getDatum().getLocationLists() != null
                            && donetLbsList.getDatum().getLocationLists().size() > 0) {
                        // Each LocationList entry becomes one model built from that entry and the
                        // shared datum, and the whole list goes to replaceTriggerTimes before any
                        // geofences are added.
                        LBSDatum lbsda = donetLbsList.getDatum();
                        ArrayList<O2OLBSGeoModel> models = new ArrayList<>();
                        if (lbsda.getLocationLists() != null) {
                            for (LocationList location : lbsda.getLocationLists()) {
                                O2OLBSGeoModel model = O2OLBSGeoModel
                                        .Builder(location, lbsda);
                                models.add(model);
                            }
                        }
                        lbsGeoDao.replaceTriggerTimes(models);
                        // The outer check already required a non-empty location list and each
                        // entry adds one model, so this is true whenever it is reached.
                        if (models.size() > 0) {
                            // Uses the same request code, explicit intent and flag as onConnected,
                            // so both paths share one PendingIntent.
                            PendingIntent pendingIntent = PendingIntent
                                    .getService(this,
                                            1021,
                                            new Intent(this, LbsGeofenceIntentService.class),
                                            PendingIntent.FLAG_UPDATE_CURRENT);
                            addGeofences2(toGeofences(models), pendingIntent);
                        }
                    }
                    break;
            }
        }
    }

    private void addGeofences2(ArrayList<Geofence> geofenceList, PendingIntent pendingIntent) {
        // Geofences are added only while the client is connected; otherwise the list is dropped,
        // and the result of addGeofences is never read.
        boolean result = googleApiClient != null && googleApiClient.isConnected();
        if (result) {
            GeofencingRequest request = new GeofencingRequest.Builder()
                    .addGeofences(geofenceList)
                    .build();
            LocationServices.GeofencingApi
                    .addGeofences(googleApiClient, request, pendingIntent);
        }
    }

    private static ArrayList<Geofence> toGeofences(
            List<O2OLBSGeoModel> locationServiceGeoList) {
        final ArrayList<Geofence> result = new ArrayList<Geofence>();
        for (O2OLBSGeoModel lbsm : locationServiceGeoList) {
            // Each model yields one geofence, in the same order as the input list.
            Geofence g = AppUiUtils.buildGeofence(lbsm);
            result.add(g);
        }
        return result;
    }

    @Override
    public void onConnectionFailed(ConnectionResult arg0) {
    }

    @Override
    @SneakyThrows
    public void onConnected(Bundle arg0) {
        // the "LBS" switch is looked up in a feature map that is read by reflection
        Map features = (Map) ReflectiveBootstrap.resolveClass("o.\u1428").getField("\u02bd").get(null);
        if (features.containsKey("LBS")) {
            // refresh the cached list at most once a day
            Date now = new Date();
            // Mode 0 is MODE_PRIVATE; the "time" key holds the last refresh time in milliseconds.
            SharedPreferences sharedPreferences = getSharedPreferences("LbsDate", 0);
            boolean shouldRefresh;
            if (sharedPreferences.contains("time")) {
                Long lastTime = sharedPreferences.getLong("time", 0L);
                // Example: stored 1,000,000 and now 87,400,001 gives a difference of 86,400,001,
                // which refreshes and stores the new time. A difference of exactly 86,400,000
                // reuses the cache. A missing key always refreshes.
                if (now.getTime() - lastTime > 86400000L) {
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putLong("time", now.getTime());
                    editor.commit();
                    shouldRefresh = true;
                } else {
                    shouldRefresh = false;
                }
            } else {
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putLong("time", now.getTime());
                editor.commit();
                shouldRefresh = true;
            }

            if (shouldRefresh) {
                // With a known last location, latitude and longitude go as strings; otherwise
                // createLocationRequest gets two nulls.
                Location location = LocationHelper.getInstance(getApplicationContext())
                        .getLastLocation();

                if (LocationHelper.getInstance(getApplicationContext()).lastLocation != null) {
                    Request request = AppCheckHelper.createLocationRequest(
                            String.valueOf(location.getLatitude()),
                            String.valueOf(location.getLongitude()));
                    infoModuleRequestManager.execute(request, this);
                    pendingRequests.add(request);
                } else {
                    Request request = AppCheckHelper.createLocationRequest(null, null);
                    infoModuleRequestManager.execute(request, this);
                    pendingRequests.add(request);
                }
            } else {
                // Without a refresh, all cached models are loaded and registered again; an empty
                // cache registers no geofences.
                List<O2OLBSGeoModel> all = this.lbsGeoDao.geoModelDao.queryBuilder().build().list();

                if (all != null && all.size() > 0) {
                    PendingIntent pendingIntent = PendingIntent
                            .getService(this,
                                    1021,
                                    new Intent(this, LbsGeofenceIntentService.class),
                                    PendingIntent.FLAG_UPDATE_CURRENT);

                    addGeofences2(toGeofences(all), pendingIntent);
                }
            }
        }
    }

    @Override
    public void onConnectionSuspended(int arg0) {
    }
}
