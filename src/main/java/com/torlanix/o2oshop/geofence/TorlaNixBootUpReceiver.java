/*
 * Starts LbsGeofenceService once the device has finished booting; broadcasts with any other action
 * are ignored.
 */
package com.torlanix.o2oshop.geofence;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.ui.AppUiUtils;
import app.ui.LbsGeofenceService;

public class TorlaNixBootUpReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(final Context context, Intent intent) {
        // Comparing from the constant's side means a null action is simply ignored.
        if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
            Intent serviceIntent = new Intent(context, LbsGeofenceService.class);
            context.startService(serviceIntent);
        }
    }
}
