/*
 * Login request built on NetworkOperation's stages, which chain through their signatures: the list
 * from buildParams is the input to connect, and parseResult reads connect's result. buildParams
 * copies six string extras from the Request into form pairs. connect POSTs the pairs to the login
 * URL. parseResult deserialises the JSON body with Gson into a LoginReturnCode and stores it in
 * the result Bundle as a Parcelable under the newloginbase.login key.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.exception.ConnectionException;
import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.torlanix.data.model.login.LoginReturnCode;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

/**
 * Login 的 request operation
 */
public final class LoginRequestOperation extends NetworkOperation {

    @Override
    protected final ArrayList<BasicNameValuePair> buildParams(Request request) {
        // Each request extra key is reused unchanged as the form field name.
        BasicNameValuePair cellPhone = new BasicNameValuePair("cellPhone", request.getString("cellPhone"));
        BasicNameValuePair shopId = new BasicNameValuePair("shopId", request.getString("shopId"));
        BasicNameValuePair password = new BasicNameValuePair("password", request.getString("password"));
        BasicNameValuePair source = new BasicNameValuePair("source", request.getString("source"));
        BasicNameValuePair device = new BasicNameValuePair("device", request.getString("device"));
        BasicNameValuePair appVer = new BasicNameValuePair("appVer", request.getString("appVer"));

        return toParams(cellPhone, shopId, password, source, device, appVer);
    }

    @Override
    protected final NetworkConnection.ConnectionResult connect(Context context, ArrayList<BasicNameValuePair> params)
            throws ConnectionException {
        // The connection is built by the shared NetworkOperation helper, which receives the params
        // and the POST method.
        NetworkConnection connection = NetworkOperation.createConnection(context, ApiConfig.getLoginTorlaNixMemberUrl(), params, NetworkConnection.Method.POST);
        return connection.execute();
    }

    @Override
    protected final Bundle parseResult(NetworkConnection.ConnectionResult result) {
        String body = result.body;

        // Gson throws on a body that does not parse as LoginReturnCode, and returns null for an
        // empty body; that null would then be stored in the Bundle.
        LoginReturnCode loginReturnCode = ApiConfig.gson.fromJson(body, LoginReturnCode.class);
        Bundle bundle = new Bundle();

        bundle.putParcelable("com.torlanix.extra.newloginbase.login", loginReturnCode);

        return bundle;
    }

}
