/*
 * Application class that runs process-wide startup. It installs multidex, a default event bus, an
 * optional HTTP response cache, Facebook and Crashlytics, then builds the shared AppConfig and the
 * WebApi, Api2 and ECoupon Retrofit services stored in ApiManager. The static getters read state
 * that is set in onCreate, so they cannot be used before it runs.
 */
package app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;

import com.crashlytics.android.Crashlytics;
import com.facebook.FacebookSdk;
import com.torlanix.data.Builder;
import com.torlanix.retrofit.apiservice.Api2Service;
import com.torlanix.retrofit.apiservice.ECouponService;
import com.torlanix.retrofit.apiservice.WebApiService;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.EventBusBuilder;

import java.io.File;
import java.util.Map;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class TorlanixApplication
  extends MultiDexApplication implements TargetProvider
{
  /**
   * Assigned in onCreate and null until then.
   */
  private static TorlanixApplication instance;
  private AppConfig config;
  private DeepLinkRouter component = null;

  public static TorlanixApplication getInstance()
  {
    return instance;
  }

  public static Resources getAppResources()
  {
    return instance.getResources();
  }

  public static AppConfig getConfig()
  {
    return instance.config;
  }

  protected void attachBaseContext(Context paramContext)
  {
    super.attachBaseContext(paramContext);
    // MultiDex is installed here, before onCreate, so classes in secondary dex files can be
    // loaded.
    MultiDex.install(this);
  }

  public final DeepLinkRouter getTarget()
  {
    // Created on the first call and reused afterwards.
    if (this.component == null)
      this.component = new DeepLinkRouter();
    return this.component;
  }

  public void onCreate()
  {
    try
    {
      super.onCreate();
      EventBusBuilder localBusBuilder = EventBus.builder();
      // No NoSubscriberEvent is posted when an event has no subscribers, and
      // installDefaultEventBus makes this bus the one that EventBus.getDefault returns.
      localBusBuilder.sendNoSubscriberEvent(false);
      localBusBuilder.installDefaultEventBus();
      // Set before the rest of the setup, so code it calls can already use getInstance and
      // getConfig's holder.
      instance = this;
      File localFile = new File(getCacheDir(), "http");
      try
      {
        // The cache is installed by reflection in the cache directory's "http" folder with a
        // 52428800-byte (50 MiB) limit. Any failure is ignored and startup continues without the
        // cache.
        Class.forName("android.net.http.HttpResponseCache").getMethod("install", new Class[] { File.class, Long.TYPE }).invoke(null, new Object[] { localFile, Long.valueOf(52428800L) });
      }
      catch (Exception localException)
      {
        // the HTTP response cache is optional
      }
      FacebookSdk.sdkInitialize(getApplicationContext());
      CrashlyticsSetup.init(this, new Crashlytics.Builder().disabled(false).build());
      MemberPreferences localMemberPreferences = new MemberPreferences(this);
      // -1 is the default that means no card ID is stored; only a real ID is attached to crash
      // reports, as "MemberCardId:" followed by the number.
      if (localMemberPreferences.preferences.getLong(MemberPreferences.CARD_ID_KEY, -1L) != -1L)
        Crashlytics.setUserIdentifier(new StringBuilder().append("MemberCardId:").append(localMemberPreferences.preferences.getLong(MemberPreferences.CARD_ID_KEY, -1L)).toString());
      // An empty stored name means no name is set.
      if (!localMemberPreferences.preferences.getString(MemberPreferences.FULL_NAME_KEY, "").equals(""))
        Crashlytics.setUserName(localMemberPreferences.preferences.getString(MemberPreferences.FULL_NAME_KEY, ""));
      CouponImageLoader.init(this);
      // These keys record the shop ID and host names built into the app, the same values given to
      // the config builder below.
      Crashlytics.getInstance().core.setInt("BuildConfig.SHOP_ID", 1021);
      Crashlytics.getInstance().core.setString("BuildConfig.API_SERVER_HOST_NAME", "webapi.shop.example");
      Crashlytics.getInstance().core.setString("BuildConfig.API2_SERVER_HOST_NAME", "api2.shop.example");
      Crashlytics.getInstance().core.setString("BuildConfig.CDN_SERVER_HOST_NAME", "webapi.shop.example");
      Crashlytics.getInstance().core.setString("BuildConfig.ECOUPON_SERVER_HOST_NAME", "ecoupon.shop.example");
      Crashlytics.getInstance().core.setString("BuildConfig.WEB_SERVER_HOST_NAME", "www.shop.example");
      Builder localBuilder = new Builder(1021);
      // The AES key, MAC key, salt and several flags are read from static fields of a class
      // resolved at run time. SSL is enabled when one of these flags is false, and the location
      // member module is enabled only when a map field contains the key "LocationMember".
      localBuilder.webApiServer("webapi.shop.example").appDomainServer("appservice.vendor.example").api2Server("api2.shop.example").cdnServer("webapi.shop.example").ecouponServer("ecoupon.shop.example").websiteDomain("www.shop.example").aesCipher(new CipherHelper((byte[])ReflectiveBootstrap.resolveClass("o.\u1428").getField("\u02ca").get(null), (byte[])ReflectiveBootstrap.resolveClass("o.\u1428").getField("\u1fbe").get(null), (byte[])ReflectiveBootstrap.resolveClass("o.\u1428").getField("\u037a").get(null))).logger(new NetworkLogger((byte)0)).appVer("2.11.0").enableDataDroidLog(ReflectiveBootstrap.resolveClass("o.\u1428").getField("\u02ce").getBoolean(null)).enableSSL(!ReflectiveBootstrap.resolveClass("o.\u1428").getField("\u141d").getBoolean(null)).isOverrideHostNameVerify(ReflectiveBootstrap.resolveClass("o.\u1428").getField("\u02bb").getBoolean(null)).locationMemberModule(((Map)ReflectiveBootstrap.resolveClass("o.\u1428").getField("\u02bd").get(null)).containsKey("LocationMember"));
      this.config = localBuilder.build();
      // ApiConfig receives the config before the services are built; operations read it back
      // through ApiConfig.getConfig.
      ApiConfig.setConfig(this.config);
      AnalyticsTracker.initTrackers(this);
      AppConfig localAppConfig = this.config;
      // Each service uses an HTTPS base URL built from its host name, together with the same HTTP
      // client and Gson setup. The CDN service is not built here; AppProfileHandler builds it once
      // a CDN domain arrives.
      WebApiService localWebApiService = new Retrofit.Builder().baseUrl(new StringBuilder("https://").append(localAppConfig.apiServerHostName).toString()).client(CouponItemClickListener.createHttpClient(localAppConfig)).addConverterFactory(GsonConverterFactory.create(CouponItemClickListener.createGson())).addCallAdapterFactory(RxJavaCallAdapterFactory.create()).build().create(WebApiService.class);
      localAppConfig = this.config;
      Api2Service localApi2Service = new Retrofit.Builder().baseUrl(new StringBuilder("https://").append(localAppConfig.api2ServerHostName).toString()).client(CouponItemClickListener.createHttpClient(localAppConfig)).addConverterFactory(GsonConverterFactory.create(CouponItemClickListener.createGson())).addCallAdapterFactory(RxJavaCallAdapterFactory.create()).build().create(Api2Service.class);
      localAppConfig = this.config;
      ECouponService localECouponService = new Retrofit.Builder().baseUrl(new StringBuilder("https://").append(localAppConfig.ecouponServerHostName).toString()).client(CouponItemClickListener.createHttpClient(localAppConfig)).addConverterFactory(GsonConverterFactory.create(CouponItemClickListener.createGson())).addCallAdapterFactory(RxJavaCallAdapterFactory.create()).build().create(ECouponService.class);
      // An existing ApiManager is kept, and only its three service fields are replaced.
      if (ApiManager.instance == null)
        ApiManager.instance = new ApiManager();
      ApiManager.instance.webApi = localWebApiService;
      ApiManager.instance.api2 = localApi2Service;
      ApiManager.instance.eCoupon = localECouponService;
      // The info module's operation factory is registered only when this reflected flag is true.
      if (ReflectiveBootstrap.resolveClass("o.\u1428").getField("\u02cf").getBoolean(null))
      {
        InfoModuleService.setOperationFactory(new OperationFactory());
      }
    }
    catch (Throwable localThrowable)
    {
      // Any throwable, including checked reflection exceptions, is rethrown unchanged and
      // undeclared, so startup fails with the original error.
      throw sneakyThrow(localThrowable);
    }
  }

  // rethrows any throwable without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable paramThrowable) throws T
  {
    // T is inferred as an unchecked type at the call site and the cast is erased at run time, so
    // the original throwable is thrown as is; the return type lets callers write throw.
    throw (T)paramThrowable;
  }
}
