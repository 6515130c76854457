/*
 * Gives static access to the app's service clients through one shared instance and builds two
 * calls on top of them. Notification registration turns a NotifyRegister into JSON with the shared
 * Gson, passes it through the configured AES cipher and hands the cipher's map form to the web
 * API. The theme status call makes no network request and emits a value built in place.
 */
package app.ui;

import rx.Observable;

import com.torlanix.data.aes.CipherData;
import com.torlanix.data.model.apiresponse.ReturnCode;
import com.torlanix.data.model.notify.NotifyRegister;
import com.torlanix.data.model.theme.ShopThemeStatus;
import com.torlanix.data.model.theme.ShopThemeStatusData;
import com.torlanix.retrofit.apiservice.Api2Service;
import com.torlanix.retrofit.apiservice.CdnService;
import com.torlanix.retrofit.apiservice.ECouponService;
import com.torlanix.retrofit.apiservice.WebApiService;

public final class ApiManager {

    /**
     * Must be assigned, with webApi set, before registerNotify runs, because that method reads
     * both without a null check.
     */
    public static ApiManager instance;
    public WebApiService webApi;
    public ECouponService eCoupon;
    public CdnService cdn;
    public Api2Service api2;

    public static Observable<ReturnCode> registerNotify(String udid, String token) {
        NotifyRegister nr = new NotifyRegister();
        nr.UDID = udid;
        nr.ShopID = 1021;
        nr.platformID = "Android";
        nr.token = token;
        String jsonData = ApiConfig.gson.toJson(nr);
        // Only the cipher output leaves the app: its map form goes to the web API, so the plain
        // JSON is never sent as is.
        CipherData data = ApiConfig.getConfig().aesCipher.buildCipherData(jsonData);
        return instance.webApi.getNotifyRegisterRequest(data.toMap());
    }
    
    // Returns a fixed theme status with the theme disabled.
    public static Observable<ShopThemeStatus> getShopThemeStatus() {
        ShopThemeStatus data = new ShopThemeStatus();
        data.ReturnCode = "API0001";
        data.Message = null;
        ShopThemeStatusData item = new ShopThemeStatusData();
        item.ShopId = 64;
        item.EnableTheme = false;
        data.Data = item;
        // Observable.just emits this one object and then completes as soon as it is subscribed.
        return Observable.just(data);
    }
}
