/*
 * POSTs a device GUID and push token as form fields to the token update endpoint. The reply is
 * parsed as a ReturnCode under the returnCode extra key. The token that was sent is then added to
 * the same Bundle, so the receiver has both the result and the token that result belongs to.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.exception.ConnectionException;
import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.torlanix.data.model.apiresponse.ReturnCode;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

/**
 * {@link RequestService.Operation} which sends the GCM token for a GUID.
 */
public final class UpdateGcmTokenOperation implements RequestService.Operation {

	@Override
	public Bundle execute(Context context, Request request) throws ConnectionException {
        ArrayList<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("GUID", request.getString("com.torlanix.extra.guid")));
        params.add(new BasicNameValuePair("token", request.getString("com.torlanix.extra.token")));

        final String url = ApiConfig.getUpdateTokenUrl();
        final NetworkConnection networkConnection =  new NetworkConnection(context,url);

        networkConnection.setParameters(params);
        networkConnection.setMethod(NetworkConnection.Method.POST);

        // Validation is disabled only when the shared config has sslEnabled false.
        if (!ApiConfig.getConfig().sslEnabled) {
            networkConnection.setSslValidationEnabled(false);
        }

        String responseString = networkConnection.execute().body;

        Bundle bundle = JsonBundleParser.parse(responseString, "com.torlanix.extra.returnCode", ReturnCode.class);
        // This line depends on the parser returning a non-null Bundle. The token is copied from
        // the request, not from the server reply.
        bundle.putString("com.torlanix.extra.notifyGcmToken", request.getString("com.torlanix.extra.token"));
        return bundle;
	}
}
