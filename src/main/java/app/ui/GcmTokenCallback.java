/*
 * Handles the ReturnCode reply for the token given at construction, first creating the shared
 * AppMigration instance if it is absent. Only when the code equals API0001 does it store the token
 * under "com.torlanix.gcm.token", save the app version through GcmRegistrar, call markFlagD and
 * setFlagE(false) on the activity, then trackLaunchIfReady.
 */
package app.ui;

import android.content.SharedPreferences;

import com.torlanix.WelcomePageActivity;
import com.torlanix.data.model.apiresponse.ReturnCode;

import rx.functions.Action1;

public final class GcmTokenCallback
    implements Action1 {
    private WelcomePageActivity activity;
    private String token;

    public GcmTokenCallback(WelcomePageActivity paramWelcomePageActivity,
                            String paramString) {
        this.activity = paramWelcomePageActivity;
        this.token = paramString;
    }

    @Override
    public final void call(Object objectx) {
        ReturnCode returnCode = (ReturnCode) objectx;
        if (AppMigration.instance == null) {
            AppMigration.instance = new AppMigration();
        }
        if (returnCode.ReturnCode.equals(ApiCode.API0001.toString())) {
            SharedPreferences.Editor localEditor =
                WelcomePageActivity.getPreferenceStore(
                    this.activity).edit();
            localEditor.putString(
                "com.torlanix.gcm.token",
                this.token);
            // commit writes synchronously, so the token is stored before the follow-up steps run.
            localEditor.commit();
            new GcmRegistrar(this.activity)
                .saveAppVersion();
            WelcomePageActivity.markFlagD(this.activity);
            WelcomePageActivity.setFlagE(this.activity, false);
            WelcomePageActivity.trackLaunchIfReady(this.activity);
        }
    }

    public GcmTokenCallback() {
    }
}
