/*
 * Maps the app notification status to the next request stream. For status "online" it sets up
 * cookie handling for both java.net and WebView. It then either restores a stored UDID and
 * launches with it, or registers for push messaging, and in both cases returns the app settings
 * request. Any other status shows a blocking offline dialog and returns an empty stream.
 */
package app.ui;

import rx.functions.Func1;

import rx.Observable;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.webkit.CookieSyncManager;

import com.torlanix.WelcomePageActivity;
import com.torlanix.data.model.openapp.AppNotificationData;

import java.net.CookieHandler;
import java.net.CookieManager;

public final class NotificationHandler
  implements Func1
{
  private WelcomePageActivity activity;

  public NotificationHandler(WelcomePageActivity paramWelcomePageActivity)
  {
    this.activity = paramWelcomePageActivity;
  }

  public NotificationHandler()
  {
  }

  public final Object call(Object paramObject)
  {
    AppNotificationData localAppNotificationData = (AppNotificationData)paramObject;
    if (localAppNotificationData.Status.equals("online"))
    {
      Context localApplicationContext = this.activity.getApplicationContext();
      // A new default CookieHandler replaces any earlier one, so java.net connections keep cookies
      // from this point on.
      CookieHandler.setDefault(new CookieManager());
      CookieSyncManager.createInstance(localApplicationContext);
      android.webkit.CookieManager.getInstance().setAcceptCookie(true);
      if (ECouponPageHandler.syncAuthCookies(this.activity))
      {
        UdidHelper localUdidHelper = WelcomePageActivity.getAppConfig(this.activity);
        Context localContext = this.activity;
        String str1 = ((TelephonyManager)localContext.getSystemService("phone")).getDeviceId();
        // fall back to the Android ID when no device ID is available
        if (localUdidHelper.isUdidStored(str1 == null ? Settings.Secure.getString(localContext.getContentResolver(), "android_id") : str1))
        {
          // Reached only when the auth cookies synced and the helper reports this device ID as
          // stored. The UDID is committed synchronously, and push registration is skipped on this
          // path.
          UdidHelper localStoredUdidHelper = WelcomePageActivity.getAppConfig(this.activity);
          String str2 = WelcomePageActivity.getAppConfig(this.activity).getUdid();
          SharedPreferences.Editor localEditor = localStoredUdidHelper.sharedPreferences.edit();
          localEditor.putString("udidhelper.udid.param", str2);
          localEditor.commit();
          WelcomePageActivity.launchWithCode(this.activity);
          return RequestStreams.of(ApiManager.instance.webApi.getAppSettings());
        }
      }
      // Reached when cookie sync returned false or the device ID was not stored.
      new GcmRegistrar(this.activity).register(0);
      return RequestStreams.of(ApiManager.instance.webApi.getAppSettings());
    }
    ActivityHolder localActivityHolder = WelcomePageActivity.getAnalyticsHelper(this.activity);
    String str = localAppNotificationData.OfflineMessage;
    // The dialog cannot be cancelled, so it can only be dismissed through the positive button and
    // its listener.
    new AlertDialog.Builder(localActivityHolder.activity).setMessage(str).setPositiveButton(2131231286, new FinishOnClickListener2(localActivityHolder)).setTitle(2131231267).setCancelable(false).show();
    // An empty Observable completes without emitting an item, so no settings request follows an
    // offline status.
    return Observable.empty();
  }
}
