/*
 * Handles the result of the login or registration call for WelcomePageActivity. call records the
 * register date through AppMigration, then checks the return code. On API0001 it stores the uAUTH
 * cookie, the guid from Data and the udid in preferences, and sets the auth cookie for
 * ECouponPageHandler. It then updates two activity flags and calls trackLaunchIfReady. Any other
 * code shows the server message in a dialog whose button finishes the activity.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.SharedPreferences;

import com.torlanix.WelcomePageActivity;
import com.torlanix.data.model.apiresponse.ReturnCode;

import rx.functions.Action1;

public final class LoginCallback implements Action1 {
    WelcomePageActivity activity;

    public LoginCallback(WelcomePageActivity activity) {
        this.activity = activity;
    }

    @Override public final void call(Object returnCode) {
        ReturnCode data = (ReturnCode) returnCode;
        if (AppMigration.instance == null) {
            AppMigration.instance = new AppMigration();
        }
        if (AppMigration.instance == null) {
            AppMigration.instance = new AppMigration();
        }

        // AppMigration.instance is created lazily just above, so it is non-null by the time the
        // register date is saved.
        AppMigration.instance.saveRegisterDate();

        // Only an exact string match with API0001's toString() counts as success; every other code
        // goes to the error dialog.
        if (data.ReturnCode.equals(ApiCode.API0001.toString())) {
            PreferenceHelper dateParser = PreferenceHelper.getInstance(this.activity);
            String uauth = data.uAUTH;
            dateParser.preferences.edit().putString("com.torlanix.cookie.uauth", uauth).apply();
            SharedPreferences preferences = WelcomePageActivity.getPreferenceStore(this.activity);
            // The guid is written with commit, which is synchronous, while the uauth entry above
            // uses apply.
            preferences.edit().putString("com.torlanix.app.guid", data.Data).commit();
            ECouponPageHandler.setAuthCookie("uAUTH", data.uAUTH);
            UdidHelper configAgent = WelcomePageActivity.getAppConfig(this.activity);
            String configUdid = WelcomePageActivity.getAppConfig(this.activity).getUdid();

            SharedPreferences.Editor editor = configAgent.sharedPreferences.edit();
            editor.putString("udidhelper.udid.param", configUdid);
            editor.commit();

            WelcomePageActivity.markFlagD(this.activity);

            WelcomePageActivity.setFlagE(this.activity, true);
            WelcomePageActivity.trackLaunchIfReady(this.activity);
        }
        else {
            (new AlertDialog.Builder(this.activity)).setMessage(data.Message)
                    .setPositiveButton(R.string.ok, new FinishClickListener(this)).show();
        }
    }

    public LoginCallback() {}
}
