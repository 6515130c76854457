/*
 * Schedules a one-shot broadcast to the geofence refresh receiver six hours from now. Before
 * setting the new alarm it cancels any earlier alarm for the same intent.
 */
package app.ui;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.torlanix.o2oshop.geofence.O2ORefreshGeofencesReceiver;

import java.util.Calendar;

public final class GeofenceAlarmScheduler {

    public FragmentActivity activity;

    public GeofenceAlarmScheduler(FragmentActivity activity) {
        this.activity = activity;
    }

    public GeofenceAlarmScheduler() {
    }

    public static void scheduleGeofenceRefresh(Context context) {
        Calendar schedule = Calendar.getInstance();
        // Adds six hours to the current time.
        schedule.add(Calendar.HOUR, 6);

        Intent refreshGeofenceIntent = new Intent(context,
            O2ORefreshGeofencesReceiver.class);
        refreshGeofenceIntent.setAction(O2ORefreshGeofencesReceiver.refreshGeofencesAction);

        // Request code 1 and an intent that matches on every call give the same PendingIntent each
        // time, so the cancel below removes the alarm from an earlier call.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 1,
            refreshGeofenceIntent, PendingIntent.FLAG_ONE_SHOT);

        final AlarmManager alarm = (AlarmManager) context
            .getSystemService(Context.ALARM_SERVICE);

        alarm.cancel(pendingIntent);

        // RTC_WAKEUP uses wall-clock time and wakes the device when the alarm fires.
        alarm.set(AlarmManager.RTC_WAKEUP,
            schedule.getTimeInMillis(),
            pendingIntent);
    }
}
