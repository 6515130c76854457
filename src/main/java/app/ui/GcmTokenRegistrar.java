/*
 * Runnable that fetches a GCM token and instance ID for the given sender, stores them in the
 * shared AppSettings2 properties under GCM_TOKEN and GCM_INSTANCE_ID, then calls
 * AppsFlyerTracker.saveGcmToken. Any Exception or Error stops the remaining steps without
 * propagating to the caller.
 */
package app.ui;

import android.content.Context;

import com.google.android.gms.iid.InstanceID;

final class GcmTokenRegistrar implements Runnable
{

    GcmTokenRegistrar(AppsFlyerTracker appsflyertracker, Context context, String s)
    {
        owner = appsflyertracker;
        this.context = context;
        senderId = s;
    }

    public final void run()
    {
        try
        {
            InstanceID instanceidinstance = InstanceID.getInstance(context);
            // Asks for a token under the "GCM" scope with no extras; InstanceID.getToken blocks on
            // network work, and if it throws, neither property is written.
            String s = instanceidinstance.getToken(senderId, "GCM", null);
            AppSettings2.getInstance().properties.get("shouldLog");
            AppSettings2.getInstance().properties.put("GCM_TOKEN", s);
            String s1 = instanceidinstance.getId();
            AppSettings2.getInstance().properties.get("shouldLog");
            AppSettings2.getInstance().properties.put("GCM_INSTANCE_ID", s1);
            AppsFlyerTracker.saveGcmToken(context);
        }
        catch(Exception exception)
        {
            AppSettings2.getInstance().properties.get("shouldLog");
        }
        catch(Error error)
        {
            AppSettings2.getInstance().properties.get("shouldLog");
        }
    }

    private AppsFlyerTracker owner;
    private Context context;
    private String senderId;
}
