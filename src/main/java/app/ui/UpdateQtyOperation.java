/*
 * Request-service operation that posts a new shopping cart quantity and returns the server's
 * ReturnCode in a Bundle. The quantity string comes from the request's qty extra and is sent as
 * the qty form field. The JSON reply is parsed under the returnCode extra key.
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

public final class UpdateQtyOperation
        implements
        RequestService.Operation {

    @Override
    public final Bundle execute(Context context, Request request) {

        // List of parameters
        ArrayList<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("qty", request.getString("com.torlanix.extra.qty")));

        NetworkConnection connection = new NetworkConnection(context, ApiConfig.getUpdateShoppingCartQtyUrl());
        connection.setParameters(params);
        connection.setMethod(NetworkConnection.Method.POST);
        AppConfig apiConfig = ApiConfig.getConfig();
        if (!apiConfig.sslEnabled) {
            // Ssl validation is turned off by the configuration
            connection.setSslValidationEnabled(false);
        }

        // execute blocks until the response arrives, so this operation must run off the main
        // thread.
        NetworkConnection.ConnectionResult result = connection.execute();

        // The parsed ReturnCode is stored under this key, and callers must read it with the same
        // key.
        Bundle bundle = JsonBundleParser.parse(result.body, "com.torlanix.extra.returnCode", ReturnCode.class);
        return bundle;
    }
}
