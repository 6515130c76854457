/*
 * Holds app-wide connection and build settings in public mutable fields, filled all at once from a
 * Builder or left at defaults by the no-argument constructor. Two static helpers build shop
 * referral URLs. They look up an OfficialShopUrl entry in a map read from a static field that
 * ReflectiveBootstrap resolves. When that entry is absent, null or empty, they fall back to a
 * fixed host. Any failure during the lookup or the formatting is rethrown unchanged through
 * rethrowUnchecked.
 */
package app.ui;

import com.torlanix.data.Builder;

import java.util.Map;

public final class AppConfig
{
  public int shopId;
  public String apiServerHostName;
  public String api2ServerHostName;
  public String cdnServerHostName;
  public String ecouponServerHostName;
  public String websiteDomainName;
  public String appDomainName;
  public boolean sslEnabled;
  public CipherHelper aesCipher;
  private AppLogger logger;
  public boolean loggable;
  public String appVersion;
  public boolean overrideHostNameVerify;
  public boolean locationMemberModuleEnabled;
  /** The sales channel sent with cart requests: 0 is Mall, anything else Brand. */
  public int channelType;

	/**
	 * Copies each setting from the builder one field at a time. channelType is not among them, so
	 * it keeps its default 0 unless it is assigned elsewhere.
	 */
	public AppConfig(Builder builder) {
		this.shopId = builder.getShopId();
		this.apiServerHostName = builder.getApiServerHostName();
		this.api2ServerHostName = builder.getApi2ServerHostName();
		this.cdnServerHostName = builder.getCdnServerHostName();
		this.ecouponServerHostName = builder.getEcouponServerHostName();
		this.websiteDomainName = builder.getWebsiteDomainName();
		this.appDomainName = builder.getAppDomainName();
		this.sslEnabled = builder.isSslEnabled();
		this.aesCipher = builder.getAesCipher();
		this.logger = builder.getLogger();
		this.loggable = builder.isLoggable();
		this.appVersion = builder.getAppVer();
		this.overrideHostNameVerify = builder.isOverrideHostNameVerify();
    this.locationMemberModuleEnabled = builder.hasLocationMemberModule();
	}

  /**
   * Leaves every field at its Java default: zero, false or null.
   */
  public AppConfig() {}

  public static String getShopRefUrl(String refName) {
    try {
      // The map is fetched again for each of the three reads. A value that is not a String makes
      // the cast throw ClassCastException, and the catch rethrows it.
      if (((Map) ReflectiveBootstrap.resolveClass("o.\u1428").getField("\u02bd").get(null)).containsKey("OfficialShopUrl")) {
        Object officialUrl = ((Map) ReflectiveBootstrap.resolveClass("o.\u1428").getField("\u02bd").get(null)).get("OfficialShopUrl");
        if (!(officialUrl == null ? "" : (String) officialUrl).isEmpty()) {
          Object shopUrl = ((Map) ReflectiveBootstrap.resolveClass("o.\u1428").getField("\u02bd").get(null)).get("OfficialShopUrl");
          String str = String.format("http://" + (shopUrl == null ? "" : (String) shopUrl) + "/ref/1021/%s/", new Object[]{refName});
          return str;
        }
      }
      return String.format("http://appservice.vendor.example/ref/1021/%s/", new Object[]{refName});
    } catch (Throwable t) {
      throw rethrowUnchecked(t);
    }
  }

  public static String getShopRefUrlWithId(String refName, int shopId) {
    try {
      if (((Map) ReflectiveBootstrap.resolveClass("o.\u1428").getField("\u02bd").get(null)).containsKey("OfficialShopUrl")) {
        Object officialUrl = ((Map) ReflectiveBootstrap.resolveClass("o.\u1428").getField("\u02bd").get(null)).get("OfficialShopUrl");
        if (!(officialUrl == null ? "" : (String) officialUrl).isEmpty()) {
          Object shopUrl = ((Map) ReflectiveBootstrap.resolveClass("o.\u1428").getField("\u02bd").get(null)).get("OfficialShopUrl");
          String str = String.format("http://" + (shopUrl == null ? "" : (String) shopUrl) + "/ref/1021/%s/%d", new Object[]{refName, Integer.valueOf(shopId)});
          return str;
        }
      }
      return String.format("http://appservice.vendor.example/ref/1021/%s/%d", new Object[]{refName, Integer.valueOf(shopId)});
    } catch (Throwable t) {
      throw rethrowUnchecked(t);
    }
  }

  /**
   * Throws any Throwable without wrapping it. T is inferred as RuntimeException at each call site,
   * so checked exceptions need no declaration. The RuntimeException return type lets callers write
   * throw, so the compiler sees that the branch ends.
   */
  private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable throwable) throws T {
    throw (T) throwable;
  }
}
