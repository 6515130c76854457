/*
 * Request-service operation that sends the request's JSON text as a POST body to the
 * set-push-profile URL and turns the reply into a Bundle. The parsed ReturnCode is stored together
 * with the LoginStatusType named by the request's action extra, so the caller knows which action
 * the result answers. A reply that parses to null becomes a RequestFailureException.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.torlanix.data.model.apiresponse.ReturnCode;

import java.util.HashMap;

public final class PostTextOperation implements RequestService.Operation {

    @Override
    public final Bundle execute(Context context, Request request) throws RequestFailureException {
        Object returnCode = null;
        Bundle bundle = null;
        NetworkConnection networkConnection = new NetworkConnection(context, ApiConfig.getSetAppPushProfileUrl());

        String json = request.getString("com.torlanix.extra.post.text");
        networkConnection.setPostText(json);
        networkConnection.setMethod(NetworkConnection.Method.POST);
        if (!ApiConfig.getConfig().sslEnabled) {
            networkConnection.setSslValidationEnabled(false);
        }
        HashMap<String, String> map = new HashMap<String, String>();
        // The body is raw JSON, so this header tells the server how to read it.
        map.put("Content-Type", "application/json");
        networkConnection.setHeaderList(map);
        NetworkConnection.ConnectionResult result = networkConnection
                .execute();
        // A null parse result is treated below as a failed request.
        returnCode = JsonBundleParser.parse(result.body, ReturnCode.class);

        if (returnCode != null) {
            ReturnCode temp = (ReturnCode) returnCode;
            // valueOf throws IllegalArgumentException if the action extra names no
            // LoginStatusType, and NullPointerException if the extra is missing.
            LoginStatusType loginStatusType = LoginStatusType.valueOf(request.getString("com.torlanix.extra.action"));
            bundle = new Bundle();
            bundle.putParcelable("com.torlanix.extra.returnCode", temp);
            bundle.putSerializable("com.torlanix.extra.notifyProfileAction", loginStatusType);
        } else
            throw new RequestFailureException(new OperationException("Web API response: null"));

        return bundle;
    }
}
