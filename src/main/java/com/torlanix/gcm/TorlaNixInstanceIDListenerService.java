/*
 * Registers the device's instance-ID token with the backend through a chain of requests. A token
 * refresh sends request type 709, and when its result reports status "online", registrationTask
 * runs on a new thread. A message with what 0 and the token in obj then makes ServiceHandler send
 * either a token-update request (704) or a full registration (700). Each request is executed with
 * this service as listener and recorded in pendingRequests. onRequestFinished acts only on
 * requests still in that list, removes them, and writes results to shared preferences, the auth
 * cookie and the udid store.
 */
package com.torlanix.gcm;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.webkit.CookieSyncManager;

import com.crashlytics.android.Crashlytics;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.requestmanager.RequestManager;
import com.google.android.gms.iid.InstanceIDListenerService;
import com.torlanix.data.model.apiresponse.ReturnCode;
import com.torlanix.data.model.openapp.AppNotificationData;

import java.lang.ref.WeakReference;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.util.ArrayList;

import app.ui.ApiCode;
import app.ui.ApiConfig;
import app.ui.AppMigration;
import app.ui.ECouponPageHandler;
import app.ui.GcmRegisterRunnable;
import app.ui.GcmRegistrar;
import app.ui.InfoModuleRequestManager;
import app.ui.TorlanixApplication;
import app.ui.PreferenceHelper;
import app.ui.RequestCallback;
import app.ui.UdidHelper;

public class TorlaNixInstanceIDListenerService extends InstanceIDListenerService
        implements RequestCallback, RequestManager.RequestListener {

    /**
     * Built with this service; a new thread runs it each time a 709 result reports "online".
     */
    private GcmRegisterRunnable registrationTask = new GcmRegisterRunnable(this);
    /**
     * Created once per service; getHandler hands it out so messages can be posted to this service.
     */
    private final ServiceHandler handler = new ServiceHandler(this);

    private InfoModuleRequestManager requestManager;
    /**
     * Requests sent and not yet finished; onRequestFinished ignores any request not listed here.
     */
    private ArrayList<Request> pendingRequests;
    private SharedPreferences preferences;
    private UdidHelper udidHelper;

    /**
     * The request manager and shared preferences come from the application instance, since the
     * service context is not yet attached during construction.
     */
    public TorlaNixInstanceIDListenerService() {
        super();
        requestManager = InfoModuleRequestManager.getInstance(TorlanixApplication.getInstance());
        pendingRequests = new ArrayList<>();
        preferences = TorlanixApplication.getInstance().getSharedPreferences("com.torlanix.shared.preference",
                Context.MODE_PRIVATE);
        udidHelper = new UdidHelper(TorlanixApplication.getInstance());
    }

    /**
     * A static class holding only a weak reference, so queued messages do not keep the service
     * reachable.
     */
    public final static class ServiceHandler extends Handler {

        private WeakReference<TorlaNixInstanceIDListenerService> serviceRef;

        ServiceHandler(TorlaNixInstanceIDListenerService service) {
            serviceRef = new WeakReference<>(service);
        }

        @Override
        public final void handleMessage(Message message) {
            TorlaNixInstanceIDListenerService service = serviceRef.get();
            // The service has been collected, so the message is dropped.
            if (service == null)
                return;

            switch (message.what) {
                // what 0 carries the new token in obj; a default java.net cookie manager is
                // installed and WebView cookies are enabled before choosing which request to send.
                case 0:
                    String registerInstanceId = message.obj.toString();
                    Context context = service.getApplicationContext();
                    CookieHandler.setDefault(new CookieManager());
                    CookieSyncManager.createInstance(context);
                    android.webkit.CookieManager.getInstance().setAcceptCookie(true);
                    Request registerRequest;
                    if (ECouponPageHandler.syncAuthCookies(service)) {
                        String deviceId = ((TelephonyManager) service.getSystemService(Context.TELEPHONY_SERVICE))
                                .getDeviceId();
                        // The telephony device ID is used when present, otherwise
                        // Settings.Secure.ANDROID_ID; the update path runs only if that value is
                        // already stored as a udid.
                        if (service.udidHelper.isUdidStored(deviceId == null
                                ? Settings.Secure.getString(service.getContentResolver(), Settings.Secure.ANDROID_ID)
                                : deviceId)) {
                            // Reads the guid that a successful 700 result stores under the same
                            // key in onRequestFinished.
                            String guid = service.getSharedPreferences("com.torlanix.shared.preference",
                                    Context.MODE_PRIVATE).getString("com.torlanix.app.guid", null);

                            Crashlytics.logException(
                                    new Exception("getNotifyUpdateTokenRequest, guid: " + guid + ", registerInstanceID: " + registerInstanceId));

                            // Type 704 updates the token of a device already registered under
                            // guid.
                            registerRequest = new Request(704);
                            registerRequest.setMemoryCacheEnabled(true);

                            registerRequest.put("com.torlanix.extra.guid", guid);
                            registerRequest.put("com.torlanix.extra.token", registerInstanceId);
                            service.requestManager.execute(registerRequest, service);
                            service.pendingRequests.add(registerRequest);
                            // Leaves the switch, so the registration request below is not also
                            // sent.
                            break;
                        }
                    }
                    // Reached when auth cookies could not be synced or the device ID is not
                    // stored; registers afresh with udid, shop ID and token.
                    String udid = service.udidHelper.getUdid();

                    Crashlytics.logException(
                            new Exception("getNotifyRegisterRequest, udid: " + udid + ", registerInstanceID: " + registerInstanceId));

                    registerRequest = new Request(700);
                    registerRequest.setMemoryCacheEnabled(true);

                    registerRequest.put("com.torlanix.extra.udid", udid);
                    registerRequest.put("com.torlanix.extra.shopId", ApiConfig.config.shopId);
                    registerRequest.put("com.torlanix.extra.token", registerInstanceId);
                    service.requestManager.execute(registerRequest, service);
                    service.pendingRequests.add(registerRequest);
                    break;
                // what 1 reports a failure to get the instance ID; it is only logged and no
                // request is sent.
                case 1:
                    Crashlytics.logException(new Exception("getInstanceID error, msg: " + message.obj.toString()));
                    break;
            }
        }
    }

    public static ServiceHandler getHandler(TorlaNixInstanceIDListenerService service) {
        return service.handler;
    }

    @Override
    public void onTokenRefresh() {
        // Each refresh first asks for app notification data (709); registration continues only
        // from onRequestFinished.
        super.onTokenRefresh();

        Crashlytics.logException(new Exception("onTokenRefresh"));

        Request appNotificationRequest = new Request(709);
        appNotificationRequest.setMemoryCacheEnabled(true);

        requestManager.execute(appNotificationRequest, this);
        pendingRequests.add(appNotificationRequest);
    }

    @Override
    public final void onRequestReady(Request request) {
        // Requests handed back through RequestCallback are executed with this service as listener
        // and tracked like the ones it creates.
        requestManager.execute(request, TorlaNixInstanceIDListenerService.this);
        pendingRequests.add(request);
    }

    @Override
    public void onRequestConnectionError(Request request, int statusCode) {

    }

    @Override
    public void onRequestDataError(Request request) {

    }

    @Override
    public void onRequestCustomError(Request request, Bundle resultData) {

    }

    @Override
    public void onRequestFinished(Request request, Bundle resultData) {
        if (!pendingRequests.contains(request)) {
            return;
        }
        // Removed before handling, so a repeated callback for the same request is ignored.
        pendingRequests.remove(request);

        switch (request.getRequestType()) {
            case 709: {
                AppNotificationData appData =
                        (AppNotificationData) resultData.getParcelable("com.torlanix.extra.app.notification");

                // A missing parcelable or any status other than "online" ends the chain here.
                if (appData != null && appData.Status.equals("online")) {
                    new Thread(registrationTask).start();
                }
                break;
            }
            case 700: {
                // Creates the shared AppMigration instance on first use; the register date is
                // saved whether or not registration succeeded.
                if (AppMigration.instance == null) {
                    AppMigration.instance = new AppMigration();
                }
                AppMigration.instance.saveRegisterDate();

                ReturnCode result = (ReturnCode) resultData.getParcelable("com.torlanix.extra.returnCode");
                // Only return code API0001 counts as success. The response's uAUTH goes to
                // PreferenceHelper's preferences and to the auth cookie, and its Data is stored as
                // the guid that later 704 requests send.
                if (result != null && ApiCode.API0001.toString().equals(result.ReturnCode)) {
                    Crashlytics.logException(
                            new Exception("onRequestFinished register, guid: " + result.Data));
                    PreferenceHelper.getInstance(this).preferences.edit()
                            .putString("com.torlanix.cookie.uauth", result.uAUTH).apply();
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putString("com.torlanix.app.guid", result.Data);
                    editor.apply();
                    ECouponPageHandler.setAuthCookie("uAUTH", result.uAUTH);
                    String udid = udidHelper.getUdid();
                    SharedPreferences.Editor udidEditor = udidHelper.sharedPreferences.edit();
                    udidEditor.putString("udidhelper.udid.param", udid);
                    // commit writes synchronously, unlike the apply calls above.
                    udidEditor.commit();
                } else {
                    if (result != null)
                        Crashlytics.logException(
                                new Exception("onRequestFinished register error, ReturnCode: " + result.ReturnCode + ", msg: " + result.Message));
                    else
                        Crashlytics.logException(new Exception("onRequestFinished register error, item is null"));
                }
                break;
            }
            case 704: {
                ReturnCode result = (ReturnCode) resultData.getParcelable("com.torlanix.extra.returnCode");
                if (result != null && ApiCode.API0001.toString().equals(result.ReturnCode)) {
                    SharedPreferences.Editor editor = preferences.edit();
                    // The stored token comes from the result bundle, not from the request that was
                    // sent.
                    String regId = resultData.getString("com.torlanix.extra.notifyGcmToken");
                    editor.putString("com.torlanix.gcm.token", regId);
                    editor.apply();
                    Crashlytics.logException(
                            new Exception("onRequestFinished update, regId: " + regId));
                    // Records the app version once the token update succeeds.
                    new GcmRegistrar(this).saveAppVersion();
                } else {
                    if (result != null)
                        Crashlytics.logException(
                                new Exception("onRequestFinished update error, ReturnCode: " + result.ReturnCode + ", msg: " + result.Message));
                    else
                        Crashlytics.logException(new Exception("onRequestFinished register error, result is null"));
                }
                break;
            }
        }
    }
}
