/*
 * Confirms a third-party verification code. Seven string extras from the request (cellphone, shop
 * id, code, session token, source, device and app version) are copied into POST form fields and
 * sent to the confirm endpoint. The JSON reply is parsed into a ReturnCode stored in the result
 * Bundle. The EXTRA_ constants are the keys callers must use when filling the request. The CODE_
 * constants are not read inside execute.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.torlanix.data.model.apiresponse.ReturnCode;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

public final class ThirdPartyConfirmOperation implements RequestService.Operation {
    /**
     * Return-code strings made available to callers; execute itself does not compare against them.
     */
    public static String CODE_3221 = "API3221";
    public static String CODE_3222 = "API3222";
    public static String CODE_3223 = "API3223";
    public static String CODE_3224 = "API3224";
    public static String CODE_3229 = "API3229";

    /**
     * Each request key maps to one form field below, for example EXTRA_TOKEN becomes
     * authSessionToken.
     */
    public static String EXTRA_CELLPHONE = "com.torlanix.extra.cellphone";

    public static String EXTRA_SHOP_ID = "com.torlanix.extra.shopid";
    public static String EXTRA_CODE = "com.torlanix.extra.code";
    public static String EXTRA_TOKEN = "com.torlanix.extra.token";

    public static String EXTRA_SOURCE = "com.torlanix.extra.source";
    public static String EXTRA_DEVICE = "com.torlanix.extra.device";
    public static String EXTRA_APP_VERSION = "com.torlanix.extra.appver";

    @Override
    public final Bundle execute(Context context, Request request) {
        final ArrayList<BasicNameValuePair> parameters = new ArrayList<BasicNameValuePair>();
        parameters.add(new BasicNameValuePair("cellPhone", request
                .getString(EXTRA_CELLPHONE)));

        parameters.add(new BasicNameValuePair("shopId", request
                .getString(EXTRA_SHOP_ID)));
        parameters.add(new BasicNameValuePair("code", request
                .getString(EXTRA_CODE)));
        parameters.add(new BasicNameValuePair("authSessionToken", request
                .getString(EXTRA_TOKEN)));
        parameters.add(new BasicNameValuePair("source", request
                .getString(EXTRA_SOURCE)));
        parameters.add(new BasicNameValuePair("device", request
                .getString(EXTRA_DEVICE)));
        parameters.add(new BasicNameValuePair("appVer", request
                .getString(EXTRA_APP_VERSION)));

        final NetworkConnection connection = new NetworkConnection(context,
                ApiConfig.getConfirmThirdpartyVerifyCodeUrl());
        // Parameters and method are both set before execute runs, so the order of these two calls
        // has no effect.
        connection.setParameters(parameters);
        connection.setMethod(NetworkConnection.Method.POST);
        final AppConfig config = ApiConfig.getConfig();
        if (!config.sslEnabled) {
            // Certificate validation is turned off only when the app configuration marks SSL as
            // disabled.
            connection.setSslValidationEnabled(false);
        }
        final NetworkConnection.ConnectionResult result = connection.execute();

        // The ReturnCode is stored under this extra key, and callers must read it back with the
        // same key.
        final Bundle resultData = JsonBundleParser.parseToBundle(result.body,
                "com.torlanix.extra.newloginbase.thirdpartyConfirmVerifyCode",
                ReturnCode.class);

        return resultData;
    }
}
