/*
 * Sends a guid, a shop id and a name as POST form parameters to the referee insert URL. It returns
 * the response parsed into a ReturnCode inside a Bundle.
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

public final class SetMemberNameOperation implements RequestService.Operation {

	@Override
	public Bundle execute(Context context, Request request) {

		// Result
		Bundle result = null;

        // Get the request parameters
        String guid = request.getString("com.torlanix.extra.guid");
        String shopId = request.getString("com.torlanix.extra.shopId");
		String name = request.getString("com.torlanix.extra.name");


        // Build the URL
        String mUrl = ApiConfig.getInsertRefereeUrl();

		ArrayList<BasicNameValuePair> parameters = new ArrayList<BasicNameValuePair>();
		parameters.add(new BasicNameValuePair("guid", guid));
		parameters.add(new BasicNameValuePair("shopId", shopId));
		parameters.add(new BasicNameValuePair("name", name));

		NetworkConnection connection = new NetworkConnection(context, mUrl);
		connection.setMethod(NetworkConnection.Method.POST);
		connection.setParameters(parameters);
		if (!ApiConfig.getConfig().sslEnabled) {
			connection.setSslValidationEnabled(false);
		}
		// execute runs the HTTP call synchronously, and its body is parsed immediately afterwards.
		NetworkConnection.ConnectionResult connectionResult = connection.execute();


		// The ReturnCode is stored under the same returnCode key that the add-to-cart operation
		// uses, so one result reader can serve both.
		result = JsonBundleParser.parse(connectionResult.body, "com.torlanix.extra.returnCode", ReturnCode.class);
		return result;
	}
}
