/*
 * Network operation that confirms a phone dial verification. buildParams turns the request's
 * cellPhone, shopId and verifyType strings into form pairs. connect posts them to the configured
 * confirmation URL. parseResult maps the JSON body to a LoginReturnCode and wraps it in a Bundle.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.torlanix.data.model.login.LoginReturnCode;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

public final class ConfirmPhoneDialVerifyOperation
        extends
        NetworkOperation {

    @Override
    protected final ArrayList<BasicNameValuePair> buildParams(Request request) {
        // The request's keys are the bare field names and are sent under the same names.
        return toParams(new BasicNameValuePair("cellPhone", request.getString("cellPhone")),
                new BasicNameValuePair("shopId", request.getString("shopId")),
                new BasicNameValuePair("verifyType", request.getString("verifyType")));
    }

    @Override
    protected final NetworkConnection.ConnectionResult connect(Context context, ArrayList<BasicNameValuePair> parameters) {
        // POST is used here, so the three pairs go out as the request body.
        NetworkConnection connection = createConnection(context, ApiConfig
                .getConfirmTorlaNixPhoneDialVerifyUrl(), parameters, NetworkConnection.Method.POST);
        return connection.execute();
    }

    @Override
    protected final Bundle parseResult(NetworkConnection.ConnectionResult result) {
        LoginReturnCode data = ApiConfig.gson.fromJson(result.body, LoginReturnCode.class);
        Bundle bundle = new Bundle();
        // Callers must read the result with this exact key.
        bundle.putParcelable("com.torlanix.extra.newloginbase.confirmPhoneDialVerify", data);
        return bundle;
    }
}
