/*
 * Performs one POST request that confirms a verify code. buildParams copies four string extras
 * from the Request into form pairs. connect posts them to the URL from ApiConfig. parseResult
 * turns the JSON body into a LoginReturnCode and returns it in a Bundle.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.torlanix.data.model.login.LoginReturnCode;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

public final class ConfirmVerifyCodeRequest extends NetworkOperation {

    @Override
    protected final ArrayList<BasicNameValuePair> buildParams(Request request) {
        // Each value is read from the Request under the same name it is sent with, so the caller
        // must put all four extras.
        BasicNameValuePair param1 = new BasicNameValuePair("cellPhone", request.getString("cellPhone"));
        BasicNameValuePair param2 = new BasicNameValuePair("shopId", request.getString("shopId"));
        BasicNameValuePair param3 = new BasicNameValuePair("code", request.getString("code"));
        BasicNameValuePair param4 = new BasicNameValuePair("verifyType", request.getString("verifyType"));
        return toParams(param1, param2, param3, param4);

    }

    @Override
    protected final NetworkConnection.ConnectionResult connect(Context context, ArrayList<BasicNameValuePair> param) {
        String conUrl = ApiConfig.getConfirmTorlaNixVerifyCodeUrl();
        // The form pairs go out as a POST body, and execute blocks until the connection result is
        // back.
        return NetworkOperation.createConnection(context, conUrl, param, NetworkConnection.Method.POST).execute();
    }

    @Override
    protected final Bundle parseResult(NetworkConnection.ConnectionResult result) {
        String body = result.body;
        Type type = LoginReturnCode.class;
        // The whole body is parsed with the shared Gson instance straight into a LoginReturnCode.
        LoginReturnCode loginReturnCode = (LoginReturnCode) ApiConfig.gson.fromJson(body, type);
        Bundle bundle = new Bundle();
        // Whoever receives the result must read this exact extra key to get the parsed code.
        bundle.putParcelable("com.torlanix.extra.newloginbase.confirmVerifyCode", loginReturnCode);
        return bundle;
    }

}
