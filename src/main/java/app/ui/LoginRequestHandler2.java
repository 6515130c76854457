/*
 * After a login, copies the AUTH cookie into preferences and onto several web hosts, stores
 * Facebook profile details, and sends follow-up requests through the shared
 * InfoModuleRequestManager. Every request sent through onRequest, plus the shop-detail request
 * sent after type 605, is recorded in pendingRequests. Each callback acts only on requests still
 * in that list and removes them as it goes. Finished requests of types 605, 7000 and 802 each set
 * one flag, and once all three are set a cart-count request is handed to the login event handler.
 * Each error callback calls onHide on the supplied StateListener and shows a toast.
 */
package app.ui;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.webkit.CookieSyncManager;
import android.widget.Toast;

import com.facebook.Profile;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.requestmanager.RequestManager;
import com.torlanix.data.model.memberzone.VipMemberDataRoot;
import com.torlanix.data.model.trace.TraceSalePage;
import com.torlanix.data.model.trace.TraceSalePageList;
import com.torlanix.event.SideBarMemberZoneBadgeEvent;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.HttpCookie;
import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Serves both as the request manager's result listener and as a RequestListener through onRequest,
 * so requests it sends report back to this same object.
 */
public final class LoginRequestHandler2 implements RequestManager.RequestListener, RequestListener {

    private FragmentActivity         activity;
    /**
     * Shared manager from getInstance; each execute call registers this object as the listener.
     */
    private InfoModuleRequestManager requestExecutor;
    /**
     * Requests awaiting a callback; a result for a request absent from here is ignored, and each
     * is removed when its first callback arrives.
     */
    private ArrayList<Request>       pendingRequests;
    /**
     * Set by a finished 802 request whether or not a trace list came back; like the other two
     * flags it is only ever set to true, never cleared.
     */
    private boolean                  traceListLoaded;
    private boolean                  sessionFetched;
    /**
     * Set by a finished 7000 request, even when no VIP data or session is present.
     */
    private boolean                  vipInfoLoaded;
    /**
     * Its onHide is called first in every error callback, even for requests this handler no longer
     * tracks.
     */
    private StateListener            loginCallback;

    public LoginRequestHandler2(FragmentActivity activity, StateListener loginCallback) {
        this.activity = activity;
        this.requestExecutor = InfoModuleRequestManager.getInstance(activity);
        this.pendingRequests = new ArrayList<Request>();
        this.loginCallback = loginCallback;
    }

    /**
     * Propagates the auth cookie, announces the login, stores profile data, then sends the binding
     * and 605 requests, whose results arrive in onRequestFinished. type must not be null, because
     * its name() is read.
     */
    public final void handleLoginResult(LoginType type) {
        try {
            SettingsHolder settingsHolder = SettingsHolder.getInstance();
            FragmentActivity activity = this.activity;
            if (settingsHolder.session != null) {
                // Component bound to the session's controller; its preferences receive the profile
                // name and picture below.
                AppComponents userComponent = AppComponents.getInstance(settingsHolder.session.controller);
                String authUrl = ApiConfig.getWebApiUrl();
                // Installs a java.net CookieManager as the process-wide default when none exists,
                // so the cookie-store lookup below has a handler to read; the same step sets up
                // WebView cookie syncing and turns on WebView cookie acceptance.
                if (CookieHandler.getDefault() == null) {
                    TorlanixApplication application = TorlanixApplication.getInstance();
                    CookieHandler.setDefault(new CookieManager());
                    CookieSyncManager.createInstance(application);
                    android.webkit.CookieManager.getInstance().setAcceptCookie(true);
                }
                // Reads the cookies stored for the web API URL. The loop keeps the first cookie
                // whose name equals AUTH ignoring case (cookies SID then auth yield auth) and
                // leaves authCookie null when the list runs out.
                Iterator<HttpCookie> iterator = ((CookieManager) CookieHandler.getDefault()).getCookieStore()
                        .get(URI.create(authUrl)).iterator();
                HttpCookie authCookie;
                do {
                    if (!iterator.hasNext()) {
                        authCookie = null;
                        break;
                    }
                    authCookie = iterator.next();
                } while (!authCookie.getName().equalsIgnoreCase("AUTH"));
                // The cookie is stored and copied only when the search found one.
                if (authCookie != null) {
                    PreferenceHelper authPreferences = PreferenceHelper.getInstance(activity);
                    String authValue = authCookie.getValue();
                    authPreferences.preferences.edit().putString("com.torlanix.cookie.auth", authValue).apply();
                    // Each target gets its own clone, so changing the domain never alters
                    // authCookie or the other copies. The main and primary URLs receive name,
                    // value, domain and path through setCookie, while the O2O and e-coupon URLs
                    // receive the whole cookie object through addCookie.
                    HttpCookie appServiceCookie = (HttpCookie) authCookie.clone();
                    appServiceCookie.setDomain("appservice.shopapp.example");
                    ECouponPageHandler.setCookie(ApiConfig.getMainUrl(), appServiceCookie.getName(), appServiceCookie.getValue(),
                            appServiceCookie.getDomain(), appServiceCookie.getPath());
                    HttpCookie apiCookie = (HttpCookie) authCookie.clone();
                    apiCookie.setDomain("api2.shopmall.example");
                    ECouponPageHandler.addCookie(ApiConfig.getO2oUrl(), apiCookie);
                    HttpCookie ecouponCookie = (HttpCookie) authCookie.clone();
                    ecouponCookie.setDomain("ecoupon.shopmall.example");
                    ECouponPageHandler.addCookie(ApiConfig.getEcouponUrl(), ecouponCookie);
                    HttpCookie webCookie = (HttpCookie) authCookie.clone();
                    webCookie.setDomain("tw.shopmall.example");
                    ECouponPageHandler.setCookie(ApiConfig.getPrimaryUrl(), webCookie.getName(), webCookie.getValue(),
                            webCookie.getDomain(), webCookie.getPath());
                }
                // Login is announced three ways: a short toast, an af_login tracking event with no
                // extra values, and the plain string onUserLoggedIn posted on the default
                // EventBus.
                AppUiUtils.showShortToast(activity, "登入成功");
                AppsFlyerTracker.getInstance().trackEvent(activity, "af_login", new HashMap<String, Object>());
                de.greenrobot.event.EventBus.getDefault().post("onUserLoggedIn");
                SharedPreferences profilePreferences = userComponent.preferences;
                // With a Facebook profile present, the id and name go to FacebookUserPreferences,
                // each in its own synchronous commit. The name and a scheme-less Graph picture
                // path built from the id go to the user component's preferences.
                Profile profile = FacebookLoginHelper.getProfile();
                if (profile != null) {
                    FacebookUserPreferences facebookPreferences = new FacebookUserPreferences(TorlanixApplication.getInstance());
                    String id = profile.getId();
                    SharedPreferences.Editor idEditor = facebookPreferences.prefs.edit();
                    idEditor.putString("id", id);
                    idEditor.commit();
                    String name = profile.getName();
                    SharedPreferences.Editor nameEditor = facebookPreferences.prefs.edit();
                    nameEditor.putString("name", name);
                    nameEditor.commit();
                    String userName = profile.getName();
                    String pictureUrl = String.format("//graph.facebook.com/%s/picture?type=small", profile.getId());
                    SharedPreferences.Editor profileEditor = profilePreferences.edit();
                    profileEditor.putString("com.torlanix.user.name", userName);
                    profileEditor.putString("com.torlanix.user.pic", pictureUrl);
                    profileEditor.commit();
                }
                // The binding request's flag is whether the map held in a reflectively read static
                // field contains the key LocationMember; reflection failures are caught below and
                // rethrown.
                onRequest(ActivityHolder.createBindingRequest(((Map) ReflectiveBootstrap.resolveClass("o.\u1428").getField("\u02bd").get(null))
                        .containsKey("LocationMember")));
                // Type 605 may be served from the memory cache; its completion sets sessionFetched
                // and triggers the shop-detail request.
                Request request = new Request(605);
                request.setMemoryCacheEnabled(true);
                onRequest(request);
            }
            // Registration analytics run even when the session is null and the login steps above
            // were skipped.
            if (type.name().equals(LoginType.FacebookRegist.name())) {
                SettingsHolder holder = SettingsHolder.getInstance();
                if (holder.session != null) {
                    AnalyticsTracker.trackFacebookRegistration(holder.session.controller);
                }
                // A Facebook registration returns here, so the account-registration check below is
                // skipped.
                return;
            }
            if (type.name().equals(LoginType.TorlaNixRegist.name())) {
                SettingsHolder holder = SettingsHolder.getInstance();
                if (holder.session != null) {
                    AnalyticsTracker.trackAccountRegistration(holder.session.controller);
                }
            }
        } catch (Throwable thrown) {
            // Any Throwable, including checked reflection exceptions, leaves the method unchanged
            // rather than wrapped.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void onRequest(Request request) {
        // Recording the request is what lets the callbacks below act on its result.
        this.requestExecutor.execute(request, this);
        this.pendingRequests.add(request);
    }

    @Override
    public final void onRequestFinished(Request request, Bundle resultData) {

        // Removing the request before handling it means each tracked request is processed at most
        // once.
        if (this.pendingRequests.contains(request)) {
            this.pendingRequests.remove(request);
            switch (request.getRequestType()) {
                case 605:{
                    sessionFetched = true;

                    // The shop-detail request is executed directly and tracked by hand, with the
                    // same effect as onRequest.
                    Request appCheckRequest = AppCheckHelper.createShopDetailRequest();
                    requestExecutor.execute(appCheckRequest, this);
                    pendingRequests.add(appCheckRequest);

                    // If 802 and 7000 have already finished, this 605 completes the set and the
                    // cart-count request is sent. Otherwise nothing more happens until a later
                    // result arrives.
                    if(this.allDataLoaded()) {
                        SettingsHolder holder = SettingsHolder.getInstance();
                        if (holder.session != null) {
                            // The cart-count request goes to the login event handler's request
                            // sender, not to onRequest, so it is never added to pendingRequests.
                            LoginActivity.getEventHandler(holder.session.controller).requestSender.onRequestReady(AppCheckHelper.createCartCountRequest());
                        }
                        return;
                    }
                }break;
                case 7000:{
                    VipMemberDataRoot vmdata = resultData.getParcelable("com.torlanix.extra.memberzone.vipinfo");

                    if (vmdata != null && !vmdata.getReturnCode().equals(ApiCode.API0001.toString()))
                        Toast.makeText(activity.getApplicationContext(), "登入成功", Toast.LENGTH_SHORT).show();

                    SettingsHolder holder = SettingsHolder.getInstance();
                    if (holder.session != null && vmdata != null) {
                        MemberPreferences memberPreferences = LoginActivity.getPageNavigator(holder.session.controller);
                        if (vmdata.getDatum() != null && vmdata.getDatum().getVipMember() != null) {
                            memberPreferences.saveTypeDef(vmdata);
                        }
                        // Card fields are saved only when the datum and its member card are present.
                        if (vmdata.getDatum() != null && vmdata.getDatum().getVipShopMemberCard() != null) {
                            memberPreferences.saveCardId(vmdata.getDatum().getVipShopMemberCard().getId());
                            memberPreferences.saveCardName(vmdata.getDatum().getVipShopMemberCard().getName());
                        }
                        // Full name and gender are stored only when the member has a status type;
                        // gender is written as a long under GENDER_KEY with a synchronous commit.
                        if (vmdata.getDatum() != null && vmdata.getDatum().getVipMember() != null
                                && vmdata.getDatum().getVipMember().getStatusTypeDef() != null) {
                            memberPreferences.saveFullName(vmdata);
                            long gender = vmdata.getDatum().getVipMemberInfo().getGender();
                            SharedPreferences.Editor editor = memberPreferences.preferences.edit();
                            editor.putLong(MemberPreferences.GENDER_KEY, gender);
                            editor.commit();
                        }
                        de.greenrobot.event.EventBus.getDefault().post(new SideBarMemberZoneBadgeEvent());
                    }
                    vipInfoLoaded = true;

                    // Whichever of the three types finishes last sends the cart-count request.
                    // Because the flags stay set, any later 605, 7000 or 802 result sends it
                    // again.
                    if(this.allDataLoaded()) {
                        SettingsHolder loginHolder = SettingsHolder.getInstance();
                        if (loginHolder.session != null) {
                            LoginActivity.getEventHandler(loginHolder.session.controller).requestSender.onRequestReady(AppCheckHelper.createCartCountRequest());
                        }
                        return;
                    }
                }break;
                case 802: {
                    // A missing list skips the save, and pages are stored as favourites only when
                    // a session exists.
                    TraceSalePageList traceList = resultData.getParcelable("com.torlanix.extra.traceSalePageList");
                    if (traceList != null) {
                        SettingsHolder holder = SettingsHolder.getInstance();
                        ArrayList<TraceSalePage> pages = traceList.data;
                        if (holder.session != null) {
                            LoginActivity.getNavigator(holder.session.controller).saveFavorites(pages);
                        }
                    }
                    traceListLoaded = true;
                    if(this.allDataLoaded()) {
                        SettingsHolder holder = SettingsHolder.getInstance();
                        if (holder.session != null) {
                            LoginActivity.getEventHandler(holder.session.controller).requestSender.onRequestReady(AppCheckHelper.createCartCountRequest());
                        }
                    }
                }break;
                default:
                    break;
            }
        }
    }

    /**
     * True only after each of the types 605, 7000 and 802 has finished with this handler, in any
     * order. For example, after 605 and 802 it stays false until 7000 arrives.
     */
    private boolean allDataLoaded() {
        SettingsHolder.getInstance();
        SettingsHolder.getInstance();
        return this.traceListLoaded && this.sessionFetched && this.vipInfoLoaded;
    }

    @Override
    public final void onRequestConnectionError(Request request, int statusCode) {
        // Hides the caller's progress UI for any failed request, tracked or not, but shows the
        // connection-failure toast only for tracked ones.
        this.loginCallback.onHide();
        if (this.pendingRequests.contains(request)) {
            this.pendingRequests.remove(request);

            final CharSequence message = this.activity.getText(R.string.api_error_message_connection_failed);
            Toast.makeText(this.activity.getApplicationContext(), message, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public final void onRequestDataError(Request request) {
        this.loginCallback.onHide();
        if (this.pendingRequests.contains(request)) {
            this.pendingRequests.remove(request);
            final CharSequence message = this.activity.getText(R.string.api_error_message_general_fail);
            Toast.makeText(this.activity.getApplicationContext(), message, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public final void onRequestCustomError(Request request, Bundle resultData) {
        // resultData is not read; tracked requests get the same general failure toast as a data
        // error.
        this.loginCallback.onHide();
        if (this.pendingRequests.contains(request)) {
            this.pendingRequests.remove(request);
            final CharSequence message = this.activity.getText(R.string.api_error_message_general_fail);
            Toast.makeText(this.activity.getApplicationContext(), message, Toast.LENGTH_LONG).show();
        }
    }

    // Rethrows checked reflection exceptions unchanged.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T lets the compiler accept a checked Throwable without a throws
        // clause. The RuntimeException return type lets callers write throw sneakyThrow(...),
        // though the method never returns.
        throw (T) thrown;
    }
}
