/*
 * Request operation that sends a shop id and an access token to the third-party register-status
 * endpoint and returns the parsed LoginThirdPartyReturnCode in a Bundle under the thirdparty
 * register extra key.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.torlanix.data.model.login.LoginThirdPartyReturnCode;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

public final class ThirdPartyTokenRegisterOperation implements RequestService.Operation
{
    /**
     * These request keys are public, static and not final, so callers must fill the request under
     * their current values; the shop id is read from "shopid" but sent as the "shopId" form field.
     */
    public static String shopIdKey = "shopid";
    public static String accessTokenKey = "accessToken";
    public static String apiCode3241 = "API3241";
    public static String apiCode3242 = "API3242";
    public static String apiCode3243 = "API3243";
    public static String apiCode3249 = "API3249";

    @Override
    public final Bundle execute(Context context, Request request) {
        ArrayList<BasicNameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("shopId", request.getString(shopIdKey)));
        params.add(new BasicNameValuePair("accessToken", request.getString(accessTokenKey)));
        NetworkConnection connection;
        (connection = new NetworkConnection(context, ApiConfig.getThirdpartyRegisterStatusWithTokenUrl())).setParameters(params);
        connection.setMethod(NetworkConnection.Method.POST);
        // Certificate validation is turned off only when the app config reports SSL as not
        // enabled.
        if(!ApiConfig.getConfig().sslEnabled) {
            connection.setSslValidationEnabled(false);
        }

        return JsonBundleParser.parse(connection.execute().body, "com.torlanix.extra.thirdparty.register.with.token", LoginThirdPartyReturnCode.class);
    }
}
