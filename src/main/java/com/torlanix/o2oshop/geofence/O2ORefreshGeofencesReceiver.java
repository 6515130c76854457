/*
 * Refreshes geofencing when the refresh action arrives. It returns early without Google Play
 * services. Otherwise it starts LbsGeofenceService when a reflectively read service map has an
 * "LBS" key, then schedules the next refresh alarm.
 */
package com.torlanix.o2oshop.geofence;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import java.util.Map;

import app.ui.AppUiUtils;
import app.ui.GeofenceAlarmScheduler;
import app.ui.LbsGeofenceService;
import app.ui.TorlanixApplication;
import app.ui.ReflectiveBootstrap;

public class O2ORefreshGeofencesReceiver extends BroadcastReceiver {

    public static String refreshGeofencesAction = "com.torlanix.o2oshop.geofence.REFRESH_GEOFENCES";

    //更新 Geofence
    @Override
    public void onReceive(Context context, Intent intent) {
        // Any throwable, including checked reflection exceptions and a NullPointerException from a
        // null action, propagates unchanged out of onReceive.
        try {
            // REFRESH_GEOFENCES
            if (intent.getAction().equals(refreshGeofencesAction)) {

                // 檢查 google service 可用性
                int errorCode = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context);
                boolean isAvailable = errorCode == ConnectionResult.SUCCESS;
                // Without Play services neither the service nor the next alarm is set up, so
                // refreshes stop until this action is received again.
                if (isAvailable == false) {
                    return;
                }
                // Reads a static field through reflection and casts it to Map; a missing class or
                // field throws here.
                Map serviceMap = (Map) ReflectiveBootstrap.resolveClass("o.\u1428").getField("\u02bd").get(null);

                //  有使用 LBS
                if (serviceMap.containsKey("LBS")) {

                    //startService
                    Context appContext = TorlanixApplication.getInstance();
                    // Started from the application context rather than the receiver's context.
                    Intent lbsServiceIntent = new Intent(appContext, LbsGeofenceService.class);
                    appContext.startService(lbsServiceIntent);

                }

                //set reset Geofence alarm
                // The refresh alarm is rescheduled whether or not LBS is present, so refreshes
                // keep recurring.
                GeofenceAlarmScheduler.scheduleGeofenceRefresh(context);
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked reflection exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown as is; the
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }

}
