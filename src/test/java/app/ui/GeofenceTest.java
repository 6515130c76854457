package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingEvent;
import com.google.android.gms.location.LocationServices;
import com.torlanix.data.model.newlbs.DONETLbsList;
import com.torlanix.data.model.newlbs.LocationList;
import com.torlanix.data.model.o2o.O2OLBSGeoModel;
import com.torlanix.o2oshop.geofence.O2ORefreshGeofencesReceiver;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import standin.ShopTest;

/**
 * Geofencing: after boot, LbsGeofenceService registers the stored store geofences with the location
 * stand-in; entering one raises its notification within its days and hours. The shop's module map
 * (o.ᐨ) holds the LBS module. In this free-trial build the LBS list (1300) is
 * answered by the app itself, with no stores, so the geofences are given to the greenDAO store as
 * a full build's refresh would have left them.
 */
public class GeofenceTest extends ShopTest {

    @Before
    public void locationServices() throws Exception {
        // LocationHelper keeps a static instance; clearing it makes this test build one against
        // its own location services.
        ReflectionHelpers.setStaticField(LocationHelper.class, "instance", null);
        StoreListTest.locationServices(true);
    }

    /** The store's geofence, as the back end's LBS list describes it, kept in the greenDAO store. */
    private static void storeGeofence(String week) {
        // The date range and the 00:00:00–23:59:59 hours are open whenever the test runs, so only
        // the week flags decide: "1111111" lets every day through, "0000000" none.
        DONETLbsList list = ApiConfig.gson.fromJson("{\"ReturnCode\":\"API0001\",\"Data\":{\"Range\":150,"
                + "\"LocationList\":[{\"Id\":7001,\"Name\":\"信義門市\",\"Latitude\":\"25.0330\",\"Longitude\":\"121.5654\"}],"
                + "\"LbsList\":[{\"Id\":61,\"Name\":\"spring-visit\",\"Notification\":\"信義門市就在附近：來店禮等你拿\",\"Type\":\"location\","
                + "\"Status\":\"Open\",\"StartDateTime\":\"2000-01-01T00:00:00\",\"EndDateTime\":\"2099-12-31T23:59:59\","
                + "\"ScheduleOfWeek\":\"" + week + "\",\"ScheduleOfStartTime\":\"00:00:00\",\"ScheduleOfEndTime\":\"23:59:59\",\"ScheduleOfDelay\":1}]}}",
                DONETLbsList.class);
        ArrayList<O2OLBSGeoModel> models = new ArrayList<O2OLBSGeoModel>();
        for (LocationList location : list.getDatum().getLocationLists()) {
            // One model per store location, each built with the list's shared data (range and LBS
            // entries).
            models.add(O2OLBSGeoModel.Builder(location, list.getDatum()));
        }
        O2OLbsGeoStore store = new O2OLbsGeoStore(TorlanixApplication.getInstance());
        store.replaceTriggerTimes(models);
        // The database is closed so that the service and later stores open it again and see these
        // rows.
        store.database.close();
        // refreshed within the day: the service registers what is stored
        RuntimeEnvironment.getApplication().getSharedPreferences("LbsDate", 0).edit().putLong("time", System.currentTimeMillis()).commit();
    }

    /**
     * Boots: the manifest's receiver gets the boot broadcast and starts the service, which asks for
     * a fix and registers the geofences.
     */
    private static PendingIntent bootAndRegister() {
        Context context = RuntimeEnvironment.getApplication();
        // The broadcast is only queued; idling the main looper delivers it to the manifest's boot
        // receiver.
        context.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(LbsGeofenceService.class.getName(), start.getComponent().getClassName());
        // Robolectric records started services without running them, so the service is built here
        // from the recorded intent.
        Robolectric.buildService(LbsGeofenceService.class, start).create().startCommand(0, 1);
        // Answers the location fix the service asked for once it was started.
        StoreListTest.deviceAt(25.0340, 121.5640);
        // Geofences are registered under the store's Id, "7001".
        return LocationServices.GeofencingApi.getPendingIntent("7001");
    }

    /** The geofencing API reports entering the store's geofence through the registered intent. */
    private static void enter(PendingIntent registered) {
        // Copies the saved intent and adds what the geofencing API would: an enter transition and
        // the geofence ids.
        Intent event = new Intent(shadowOf(registered).getSavedIntent());
        event.putExtra(GeofencingEvent.EXTRA_TRANSITION, Geofence.GEOFENCE_TRANSITION_ENTER);
        ArrayList<String> ids = new ArrayList<String>();
        ids.add("7001");
        event.putStringArrayListExtra(GeofencingEvent.EXTRA_REQUEST_IDS, ids);
        // The registered intent must target LbsGeofenceIntentService, or the notification would
        // never be raised.
        assertEquals(LbsGeofenceIntentService.class.getName(), event.getComponent().getClassName());
        // onHandleIntent is called directly, so the intent's work runs on the test thread.
        Robolectric.buildIntentService(LbsGeofenceIntentService.class, event).create().get().onHandleIntent(event);
    }

    private static NotificationManager notifications() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    public void storedGeofencesAreRegisteredAndEnteringOneRaisesItsNotification() throws Exception {
        storeGeofence("1111111");
        PendingIntent registered = bootAndRegister();
        Geofence geofence = LocationServices.GeofencingApi.getGeofences().get(0);
        assertEquals("7001", geofence.getRequestId());
        // the refresh alarm, six hours on
        AlarmManager alarms = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        // The scheduled alarm's PendingIntent carries the refresh broadcast.
        Intent refresh = shadowOf(shadowOf(alarms).getNextScheduledAlarm().operation).getSavedIntent();
        assertEquals(O2ORefreshGeofencesReceiver.refreshGeofencesAction, refresh.getAction());
        // The receiver is called directly; it must start the geofence service again.
        new O2ORefreshGeofencesReceiver().onReceive(RuntimeEnvironment.getApplication(), refresh);
        assertEquals(LbsGeofenceService.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());

        enter(registered);
        assertEquals(1, shadowOf(notifications()).getAllNotifications().size());
        Notification notification = shadowOf(notifications()).getAllNotifications().get(0);
        assertEquals("信義門市就在附近：來店禮等你拿", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        O2OLbsGeoStore store = new O2OLbsGeoStore(TorlanixApplication.getInstance());
        // Entering records the trigger time on the stored model.
        assertTrue(store.geoModelDao.loadAll().get(0).getTriggerTime() > 0);
        store.database.close();
    }

    @Test
    public void enteringOnADayTheScheduleLeavesOutRaisesNothing() throws Exception {
        // No day of the week is set, so entering must raise nothing.
        storeGeofence("0000000");
        PendingIntent registered = bootAndRegister();
        enter(registered);
        assertTrue(shadowOf(notifications()).getAllNotifications().isEmpty());
    }
}
