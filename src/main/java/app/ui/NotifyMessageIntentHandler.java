package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.torlanix.data.model.NotifyMessage;

/**
 * Opens what a push message points at when an activity is started (or started again) with one:
 * the message rides in the intent as com.torlanix.gcm.notify.message.
 */
public final class NotifyMessageIntentHandler {

    private Activity activity;

    NotifyMessageIntentHandler(Activity activity) {
        this.activity = activity;
    }

    /**
     * Launches the message's target through the deep-link router. Returns false, launching
     * nothing, when the intent carries no message or the message has no known target.
     */
    public final boolean handleIntent(Intent intent) {
        // A null intent, missing extras or no message all return false without touching the
        // activity.
        Bundle extras = intent != null ? intent.getExtras() : null;
        if (extras == null) {
            return false;
        }
        NotifyMessage message = extras.getParcelable("com.torlanix.gcm.notify.message");
        if (message == null) {
            return false;
        }
        LaunchTarget target = DeepLinkRouter.fromNotifyMessage(message);
        if (target == null) {
            return false;
        }
        // The target is started from the owning activity, and true means something was launched.
        target.launch(activity);
        return true;
    }
}
