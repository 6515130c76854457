/*
 * Obtains and caches the app's push token. register checks Play services first, then reuses the
 * stored token only if the version code saved by saveAppVersion matches the running app; otherwise
 * it fetches a new token on a new thread. Either path posts the token as a sticky GCMRegEvent
 * carrying the caller's request code, and a failed fetch posts a sticky GCMFailEvent instead. The
 * token and the version are kept in two separate preference files.
 */
package app.ui;

import de.greenrobot.event.EventBus;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.iid.InstanceID;
import com.torlanix.event.GCMFailEvent;
import com.torlanix.event.GCMRegEvent;

import java.io.IOException;

public final class GcmRegistrar {
    /**
     * Key for the version code in the TorlanixGCMRegister file, which is separate from the token's
     * file.
     */
    private static String APP_VERSION_KEY = "nineyigcm.register.appver";

    private ContextWrapper context;

    public GcmRegistrar(ContextWrapper context) {
        this.context = context;
    }

    /**
     * getToken blocks on the network, so callers run this off the main thread; it throws
     * IOException when no token can be fetched.
     */
    public static String requestToken() throws IOException {
        InstanceID instanceID = InstanceID.getInstance(TorlanixApplication.getInstance());
        return instanceID.getToken("YOUR_GCM_SENDER_ID", "GCM", null);
    }

    public void saveToken(String token) {
        // Mode 0 is Context.MODE_PRIVATE, the same file that getSavedToken reads.
        SharedPreferences sp = this.context.getSharedPreferences("com.torlanix.shared.preference", 0);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("com.torlanix.gcm.token", token);
        // commit writes synchronously, so the token is on disk before the caller goes on.
        editor.commit();
    }

    /**
     * Returns an empty string when no token is stored or when the saved version differs from the
     * running one; for example, a saved version of 12 with a running version of 13 forces a new
     * fetch.
     */
    private String getSavedToken() {
        SharedPreferences sp = this.context.getSharedPreferences("com.torlanix.shared.preference", Context.MODE_PRIVATE);
        String result = sp.getString("com.torlanix.gcm.token", "");
        if (result.isEmpty()) {
            return "";
        }
        SharedPreferences sp2 = this.context.getSharedPreferences("TorlanixGCMRegister", Context.MODE_PRIVATE);
        // With Integer.MIN_VALUE as the default, a missing version never matches, because
        // getAppVersionCode returns a real code or 0.
        int pVer = sp2.getInt(APP_VERSION_KEY, Integer.MIN_VALUE);
        if (pVer != this.getAppVersionCode()) {
            return "";
        }
        return result;
    }

    private int getAppVersionCode() {
        PackageInfo pkgInfo = null;
        try {
            pkgInfo = this.context.getPackageManager()
                    .getPackageInfo(this.context.getPackageName(), 0);
            return pkgInfo.versionCode;
        } catch (PackageManager.NameNotFoundException ex) {

        }
        // Reached only when the package lookup fails.
        return 0;
    }

    public void saveAppVersion() {
        SharedPreferences sp = this.context
                .getSharedPreferences("TorlanixGCMRegister",Context.MODE_PRIVATE);
        int appVersionCode = getAppVersionCode();
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(APP_VERSION_KEY, appVersionCode);
        editor.commit();
    }

    public void register(int event) {
        if (AppUiUtils.checkGooglePlayServices(TorlanixApplication.getInstance())) {
            String oldToken = getSavedToken();
            if (oldToken.isEmpty()) {
                // Fetching blocks, so it runs on its own thread and reports back through EventBus.
                new Thread(new RegisterTokenRunnable(event)).start();
            } else {
                // Sticky posting lets subscribers that register later still receive the last
                // event.
                EventBus.getDefault().postSticky(new GCMRegEvent(oldToken, event));
            }
        } else {
        }
    }

    /**
     * Fetches, stores and announces a token off the calling thread; requestCode is copied into the
     * event so the receiver can match it to its request.
     */
    final class RegisterTokenRunnable implements Runnable {
        private GcmRegistrar owner;
        private int requestCode;

        public RegisterTokenRunnable(int requestCode) {
            this.owner = GcmRegistrar.this;
            this.requestCode = requestCode;
        }

        @Override
        public void run() {
            try {

                String token = GcmRegistrar.requestToken();
                owner.saveToken(token);
                EventBus.getDefault().postSticky(new GCMRegEvent(token, requestCode));

            } catch (IOException ex) {
                // On failure, the device id, or ANDROID_ID when that is null, is added to the
                // logged exception.
                TelephonyManager tm = (TelephonyManager) owner.context.getSystemService(Context.TELEPHONY_SERVICE);
                String deviceId = tm.getDeviceId();
                if (deviceId == null)
                    deviceId = Settings.Secure.getString(owner.context.getContentResolver(),
                            Settings.Secure.ANDROID_ID);
                Crashlytics.logException(new Exception("Message: " + ex.getMessage() + " DeviceId: " + deviceId));
                EventBus.getDefault().postSticky(new GCMFailEvent(requestCode));
            }
        }
    }
}
