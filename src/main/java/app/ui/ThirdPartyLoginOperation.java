/*
 * Request-service operation that posts the login id, password and shop id from the request to the
 * third-party register-status URL. It returns the JSON body parsed as LoginThirdPartyReturnCode,
 * under the newloginbase.thirdpartyRegisterStatus Bundle key.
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

public final class ThirdPartyLoginOperation
    implements RequestService.Operation
{

    /**
     * These are the request extra keys that execute reads; callers must store the three values
     * under these names.
     */
    private static String loginIdKey = "com.torlanix.extra.loginId";
    private static String passwordKey = "com.torlanix.extra.password";
    private static String shopIdKey = "com.torlanix.extra.shopid";

    public ThirdPartyLoginOperation()
    {
    }

    @Override
    public final Bundle execute(Context context, Request request)
    {
        ArrayList<BasicNameValuePair> arraylist;
        NetworkConnection networkconnection;
        arraylist = new ArrayList<>();
        arraylist.add(new BasicNameValuePair("loginId", request.getString(loginIdKey)));
        arraylist.add(new BasicNameValuePair("password", request.getString(passwordKey)));
        arraylist.add(new BasicNameValuePair("shopId", request.getString(shopIdKey)));
        networkconnection = new NetworkConnection(context, ApiConfig.getThirdpartyRegisterStatusUrl());
        networkconnection.setParameters(arraylist);
        networkconnection.setMethod(NetworkConnection.Method.POST);
        // The Bundle key goes to JsonBundleParser, which builds the result Bundle itself; its
        // result is returned unchanged.
        return JsonBundleParser.parse(networkconnection.execute().body, "com.torlanix.extra.newloginbase.thirdpartyRegisterStatus", LoginThirdPartyReturnCode.class);
    }
}
