/*
 * Declares Retrofit endpoints for app notification registration and tokens, ad tracking ids,
 * free-trial status, app settings and shop theme status, each returning an RxJava Observable.
 * Retrofit sends the request only when that Observable is subscribed to. Paths that begin with a
 * slash resolve from the host root of the base URL. The form-encoded POSTs send their @Field
 * arguments as form fields, while the register call passes its map through the configured
 * converter as the body.
 */
package com.torlanix.retrofit.apiservice;

import com.torlanix.data.model.apiresponse.ReturnCode;
import com.torlanix.data.model.freetrial.FreeTrialExpired;
import com.torlanix.data.model.openapp.AppNotificationData;
import com.torlanix.data.model.openapp.AppProfile;
import com.torlanix.data.model.theme.ShopThemeStatus;

import java.util.Map;

import rx.Observable;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Web API calls; each result is an Observable.
 */
public interface WebApiService {

    /**
     * app notify using notify register
     */
    @POST("/webapi/APPNotification/APPRegister")
    Observable<ReturnCode> getNotifyRegisterRequest(@Body Map<String, String> requestData);


    /**
     * app notify web api update token
     */
    @FormUrlEncoded
    @POST("/webapi/APPNotification/UpdateToken")
    Observable<ReturnCode> getNotifyUpdateTokenRequest(
            @Field("GUID") String guid,
            @Field("token") String token);


    /**
     * update app advertising tracking id
     */
    @FormUrlEncoded
    @POST("/webapi/APPNotification/UpdateAppAdTrackingId")
    Observable<ReturnCode> getUpdateAdTrackingId(@Field("guId") String guid,
                                                 @Field("adTrackingId") String adTrackingId);

    /**
     * get app notification status
     *
     */
    @GET("/webapi/APPNotification/checkwebapistatus")
    Observable<AppNotificationData> getAppNotification();

    /**
     * Get free trial status
     */
    @GET("/webapi/FreeTrial/GetShopExpire")
    Observable<FreeTrialExpired> getFreeTrialIsExpiredRequest(@Query("shopId") int shopId);




    /**
     * Get app profiles
     */
    @GET("/WebAPI/APPNotification/GetMobileAppSettings")
    Observable<AppProfile> getAppSettings();

    /**
     * A full URL in the annotation overrides the Retrofit base URL, so this call goes to that host
     * whatever base is configured; shopId is sent as a form field.
     */
    @FormUrlEncoded
    @POST("http://testapi.example/APITest/api/Theme/webapi/Theme/GetOfficialShopThemeStatus")
    Observable<ShopThemeStatus> getShopThemeStatus(@Field("shopId")int shopId);


}
