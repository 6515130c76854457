/*
 * Handles an app profile response. When the return code matches API0001 and a non-empty CDN domain
 * is present, the domain is stored in the shared app config, and a new CDN service built against
 * that domain replaces the one in the API manager. In every case the welcome activity is then
 * marked loaded and asked to track the launch.
 */
package app.ui;

import rx.functions.Action1;

import com.torlanix.WelcomePageActivity;
import com.torlanix.data.model.openapp.AppProfile;
import com.torlanix.retrofit.apiservice.CdnService;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class AppProfileHandler
  implements Action1
{
  private WelcomePageActivity activity;

  public AppProfileHandler(WelcomePageActivity paramWelcomePageActivity)
  {
    this.activity = paramWelcomePageActivity;
  }

  public AppProfileHandler()
  {
  }

  public final void call(Object paramObject)
  {
    AppProfile localAppProfile = (AppProfile)paramObject;
    if (ApiCode.API0001.toString().equals(localAppProfile.getReturnCode()))
    {
      String str = localAppProfile.getAppProfileData().getCDNDomain();
      if ((str != null) && (!str.equals("")))
      {
        // The host is written into the shared config first, because both the Retrofit base URL and
        // the HTTP client below are built from that config.
        TorlanixApplication.getConfig().cdnServerHostName = str;
        AppConfig localAppConfig = TorlanixApplication.getConfig();
        CdnService localCdnService = new Retrofit.Builder().baseUrl(new StringBuilder("http://").append(localAppConfig.cdnServerHostName).toString()).client(CouponItemClickListener.createHttpClient(localAppConfig)).addConverterFactory(GsonConverterFactory.create(CouponItemClickListener.createGson())).addCallAdapterFactory(RxJavaCallAdapterFactory.create()).build().create(CdnService.class);
        ApiManager.instance.cdn = localCdnService;
      }
    }
    WelcomePageActivity.markLoaded(this.activity);
    WelcomePageActivity.trackLaunchIfReady(this.activity);
  }
}
