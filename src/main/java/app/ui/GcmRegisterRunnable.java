/*
 * Background task that fetches a push token when Google Play services are available, stores it
 * through GcmRegistrar, and reports to the service's handler: what 0 carries the token, and what 1
 * carries the IOException message.
 */
package app.ui;

import android.os.Message;

import com.torlanix.gcm.TorlaNixInstanceIDListenerService;

import java.io.IOException;

public final class GcmRegisterRunnable implements Runnable {

    private TorlaNixInstanceIDListenerService mManager;

    public GcmRegisterRunnable(TorlaNixInstanceIDListenerService obj) {
        mManager = obj;
    }

    @Override
    public void run() {
        Message message;
        try {
            // Without Play services no message is sent at all.
            if (AppUiUtils.checkGooglePlayServices(TorlanixApplication.getInstance())) {
                GcmRegistrar gcmRegistrar = new GcmRegistrar(TorlanixApplication.getInstance());
                String token = GcmRegistrar.requestToken();
                gcmRegistrar.saveToken(token);
                // A sent Message belongs to the handler's queue, so each send builds a new one.
                message = new Message();
                message.obj = token;
                message.what = 0;
                TorlaNixInstanceIDListenerService.getHandler(mManager).sendMessage(message);
            }
        } catch (IOException ex) {
            ex.printStackTrace();
            message = new Message();
            message.obj = ex.getMessage();
            message.what = 1;
            TorlaNixInstanceIDListenerService.getHandler(mManager).sendMessage(message);
        }
    }
}
