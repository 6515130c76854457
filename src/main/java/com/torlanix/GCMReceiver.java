package com.torlanix;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

/**
 * Receives GCM messages and hands them to GCMIntentService under a wake lock; the service
 * releases it with completeWakefulIntent when it has handled the message.
 */
public class GCMReceiver extends WakefulBroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // The explicit component aims the intent at GCMIntentService inside this package.
        ComponentName comp = new ComponentName(context.getPackageName(), GCMIntentService.class.getName());
        startWakefulService(context, intent.setComponent(comp));
        // RESULT_OK reports to an ordered broadcast that the message was taken.
        setResultCode(Activity.RESULT_OK);
    }
}
