/*
 * Fetches the detail of a single reward point entry. The entry's id is sent as the RewardPointId
 * parameter of a GET request to the reward point detail URL. The response body is parsed into a
 * RewardPointDetailRoot.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.torlanix.data.model.reward.RewardPointDetailRoot;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

public final class RewardPointDetailOperation
		implements RequestService.Operation
{

	@Override
	public final Bundle execute(Context context, Request request) {

		ArrayList<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		// The id comes from the request under "com.torlanix.extra.reward.pointId"; if absent, the
		// parameter is sent with a null value.
		params.add(new BasicNameValuePair(
				"RewardPointId",
				request.getString("com.torlanix.extra.reward.pointId")));

		NetworkConnection connection = new NetworkConnection(context, ApiConfig.getRewardPointDetailUrl());
		connection.setMethod(NetworkConnection.Method.GET);
		connection.setParameters(params);

		// Validation of the server certificate is turned off only when the config's sslEnabled is
		// false.
		if (!ApiConfig.getConfig().sslEnabled) {
			connection.setSslValidationEnabled(false);
		}

		NetworkConnection.ConnectionResult connectionResult = connection.execute();
		// The parsed root is stored under "com.torlanix.extra.getrewardpoint.detail" for the
		// listener to read.
		Bundle bundle = JsonBundleParser.parse(connectionResult.body,
				"com.torlanix.extra.getrewardpoint.detail", RewardPointDetailRoot.class);

		return bundle;
	}
}
