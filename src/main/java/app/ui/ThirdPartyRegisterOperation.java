/*
 * Datadroid operation that posts a third-party registration. It reads the token, cellphone and
 * shop id extras from the request and sends them as the authSessionToken, cellPhone and shopId
 * form parameters. The JSON body is parsed into a ReturnCode, stored under the
 * thirdpartyRegisterRequest extra key, and that Bundle is returned.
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

public final class ThirdPartyRegisterOperation implements RequestService.Operation {
    /**
     * Public static keys that whoever builds the Request must use for the three extras read in
     * execute.
     */
    public static String TOKEN_EXTRA_KEY = "com.torlanix.extra.token";
    public static String CELLPHONE_EXTRA_KEY = "com.torlanix.extra.cellphone";
    public static String SHOP_ID_EXTRA_KEY = "com.torlanix.extra.shopid";

    // return codes
    public static String CODE_API3211 = "API3211";
    public static String CODE_API3212 = "API3212";
    public static String CODE_API3213 = "API3213";
    public static String CODE_API3214 = "API3214";
    public static String CODE_API3219 = "API3219";

    @Override
    public final Bundle execute(Context context, Request request) {
        String sToken = request.getString(TOKEN_EXTRA_KEY);
        String sPhoneNumber = request.getString(CELLPHONE_EXTRA_KEY);
        String sShopId = request.getString(SHOP_ID_EXTRA_KEY);

        ArrayList<BasicNameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("authSessionToken", sToken));
        params.add(new BasicNameValuePair("cellPhone", sPhoneNumber));
        params.add(new BasicNameValuePair("shopId", sShopId));

        // Parameters go out as a POST to the third-party register URL from ApiConfig.
        NetworkConnection networkconnection = new NetworkConnection(context,
                ApiConfig.getCreateThirdpartyRegisterRequestUrl());
        networkconnection.setParameters(params);
        networkconnection.setMethod(NetworkConnection.Method.POST);

        // SSL validation is disabled only when the config turns SSL off.
        if (!ApiConfig.getConfig().sslEnabled) {
            networkconnection.setSslValidationEnabled(false);
        }

        // The response body goes straight to the parser with no status or null check here.
        NetworkConnection.ConnectionResult response = networkconnection.execute();
        Bundle result = JsonBundleParser.parse(response.body,
                "com.torlanix.extra.newloginbase.thirdpartyRegisterRequest", ReturnCode.class);
        return result;
    }
}
