/*
 * A request-service operation that fetches the referee location list for a shop with a GET request
 * and parses the JSON reply into a Bundle.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.torlanix.data.model.referee.RefereeLocationList;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

public final class RefereeLocationOperation implements RequestService.Operation
{

	@Override
	public final Bundle execute(Context context, Request request)
	{
		ArrayList<BasicNameValuePair> params = new ArrayList<>();

		// The shop id string stored in the request becomes the shopid query parameter.
		BasicNameValuePair param1 = new BasicNameValuePair("shopid",
				request.getString("com.torlanix.extra.shopId"));

		params.add(param1);

		NetworkConnection networkConnection = new NetworkConnection(context, ApiConfig.getRefereeLocationListUrl());
		networkConnection.setParameters(params);
		networkConnection.setMethod(NetworkConnection.Method.GET);
		if (!ApiConfig.getConfig().sslEnabled)
			networkConnection.setSslValidationEnabled(false);
		String response = networkConnection.execute().body;

		// The body is parsed as RefereeLocationList and returned under the referee list key.
		return JsonBundleParser.parse(response, "com.torlanix.extra.referee.list", RefereeLocationList.class);
	}

}
