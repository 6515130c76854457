package app.ui;

import android.content.ContextWrapper;
import android.view.View;
import android.webkit.CookieSyncManager;

import com.torlanix.data.model.ecoupon.ECouponCouponDetail;
import com.torlanix.event.ShoppingCartSelectCouponEvent;

import de.greenrobot.event.EventBus;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.HttpCookie;
import java.net.URI;

/**
 * Handles clicks in the shopping cart's e-coupon list. It opens a coupon's detail page, or records
 * a chosen coupon and closes the picker. Its static helpers copy stored login cookies into both
 * the WebView cookie manager and the java.net cookie store. They can also clear both stores, first
 * installing a default CookieManager if none exists.
 */
public final class ECouponPageHandler implements ECouponViewHolder.ClickCallback  {
  private ShoppingCartECouponFragment fragment;
  
  ECouponPageHandler(ShoppingCartECouponFragment shoppingCartECouponFragment)
  {
    this.fragment = shoppingCartECouponFragment;
  }
  
  @Override
  public final void onItemClick(View v)
  {
    // The clicked view's tag must be an ECouponCouponDetail, or the cast throws.
    ECouponDetailFragment detailFragment = ECouponDetailFragment.newInstance(((ECouponCouponDetail)v.getTag()).ECouponId, Boolean.valueOf(true), true);
    FragmentLaunch launch = new FragmentLaunch();
    launch.addToBackStack = true;
    launch.fragment = detailFragment;
    launch.enterAnim = 2130968594;
    launch.exitAnim = 2130968602;
    launch.popEnterAnim = 2130968593;
    launch.popExitAnim = 2130968603;
    launch.containerId = R.id.shopping_cart_container;
    // Pushes the detail page into shopping_cart_container with custom animations and a back stack
    // entry, so Back returns to the list.
    launch.launch(this.fragment.getActivity());
  }
  
  @Override
  public final void onDetailClick(View v, ECouponCouponDetail detail)
  {
    // Stores the chosen coupon's Id on the cart data before the event is posted, so listeners see
    // the new selection.
    this.fragment.cartData.SelectedECouponSlaveId = detail.Id;
    ECouponAdapter adapter = this.fragment.couponAdapter;
    // Clears the highlight on the previously selected radio button, if any, before the new one is
    // outlined and remembered. This keeps at most one highlighted.
    if (adapter.selectionState.selectedView != null) {
      adapter.selectionState.selectedView.setBackgroundResource(0);
    }
    View view = v.findViewById(R.id.coupon_program_radioButton);
    TintUtils.applyStrokeBackground(view);
    adapter.selectionState.selectedView = v.findViewById(R.id.coupon_program_radioButton);
    // Pops the picker immediately, rather than asynchronously, so the cart fragment is back on top
    // before the sticky event is posted.
    this.fragment.getActivity().getSupportFragmentManager().popBackStackImmediate();
    // The cart stays resumed under the picker's container, so it re-prices on this event (as after CouponSelectActivity).
    EventBus.getDefault().postSticky(new ShoppingCartSelectCouponEvent(this.fragment.cartData, false));
  }

  public ECouponPageHandler() {}

  /**
   * Returns false and writes nothing if no uauth value is stored. Otherwise it sets uAUTH, then
   * AUTH only if one is stored, then always an appVer cookie, and returns true.
   */
  public static boolean syncAuthCookies(ContextWrapper contextWrapper)
  {
    String uauth = PreferenceHelper.getInstance(contextWrapper).preferences.getString("com.torlanix.cookie.uauth", null);
    if (uauth != null) {
      setAuthCookie("uAUTH", uauth);
    } else {
      return false;
    }
    String auth = PreferenceHelper.getInstance(contextWrapper).preferences.getString("com.torlanix.cookie.auth", null);
    if (auth != null) {
      setAuthCookie("AUTH", auth);
    }
    setAuthCookie("appVer", "2.11.0");
    return true;
  }

  /**
   * Writes the same name/value cookie for five hosts, each with path "/". The first two go to the
   * WebView cookie manager, through setCookie. The last three go only to the java.net cookie
   * store, through addCookie.
   */
  public static void setAuthCookie(String name, String value)
  {
    String cookieUrl = ApiConfig.getMainUrl();
    String cookieDomain = "appservice.vendor.example";
    String cookiePath = "/";
    setCookie(cookieUrl, name, value, cookieDomain, cookiePath);

    cookieUrl = ApiConfig.getPrimaryUrl();
    cookieDomain = "tw.shop.example";
    cookiePath = "/";
    setCookie(cookieUrl, name, value, cookieDomain, cookiePath);

    cookieUrl = ApiConfig.getWebApiUrl();
    cookieDomain = "webapi.shop.example";
    cookiePath = "/";
    HttpCookie cookie = new HttpCookie(name, value);
    cookie.setVersion(0);
    cookie.setDomain(cookieDomain);
    cookie.setPath(cookiePath);
    addCookie(cookieUrl, cookie);

    cookieUrl = ApiConfig.getO2oUrl();
    cookieDomain = "api2.shop.example";
    cookiePath = "/";
    cookie = new HttpCookie(name, value);
    cookie.setVersion(0);
    cookie.setDomain(cookieDomain);
    cookie.setPath(cookiePath);
    addCookie(cookieUrl, cookie);

    cookieUrl = ApiConfig.getEcouponUrl();
    cookieDomain = "ecoupon.shop.example";
    cookiePath = "/";
    cookie = new HttpCookie(name, value);
    cookie.setVersion(0);
    cookie.setDomain(cookieDomain);
    cookie.setPath(cookiePath);
    addCookie(cookieUrl, cookie);
  }
  
  /**
   * Formats the cookie through HttpCookie with version 0, which is the Netscape style. The
   * resulting string is what the WebView cookie manager receives.
   */
  private static String buildCookieString(String name, String value, String domain, String path) {
    HttpCookie cookie = new HttpCookie(name, value);
    cookie.setVersion(0);
    cookie.setDomain(domain);
    cookie.setPath(path);
    return cookie.toString();
  }

  public static void setCookie(String url, String name, String value, String domain, String path)
  {
    // If a default handler is set, it must be a java.net.CookieManager or this cast throws. The
    // setup block runs only while no default handler exists, normally once per process.
    boolean hasDefault = ((CookieManager)CookieHandler.getDefault() != null);
    if (!hasDefault) {
      TorlanixApplication context = TorlanixApplication.getInstance();
      CookieHandler.setDefault(new CookieManager());
      CookieSyncManager.createInstance(context);
      android.webkit.CookieManager.getInstance().setAcceptCookie(true);
    }
    android.webkit.CookieManager webCookieManager = android.webkit.CookieManager.getInstance();

    String strBuilt = buildCookieString(name, value, domain, path);
    webCookieManager.setCookie(url.toString(), strBuilt);
  }

  public static void addCookie(String url, HttpCookie cookie)
  {
    boolean hasDefault = ((CookieManager)CookieHandler.getDefault() != null);
    if (!hasDefault) {
      TorlanixApplication context = TorlanixApplication.getInstance();
      CookieHandler.setDefault(new CookieManager());
      CookieSyncManager.createInstance(context);
      android.webkit.CookieManager.getInstance().setAcceptCookie(true);
    }
    ((CookieManager)CookieHandler.getDefault()).getCookieStore().add(URI.create(url), cookie);

  }
  
  /**
   * Empties both the java.net store and the WebView store. Both are initialized first if needed.
   */
  public static void clearCookies() {
    boolean hasDefault = ((CookieManager)CookieHandler.getDefault() != null);
    if (!hasDefault) {
      TorlanixApplication context = TorlanixApplication.getInstance();
      CookieHandler.setDefault(new CookieManager());
      CookieSyncManager.createInstance(context);
      android.webkit.CookieManager.getInstance().setAcceptCookie(true);
    }
    ((CookieManager)CookieHandler.getDefault()).getCookieStore().removeAll();
    android.webkit.CookieManager.getInstance().removeAllCookie();
  }
}
