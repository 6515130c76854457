/*
 * Runs inside the request service: it builds a single ShopId query parameter from the request,
 * performs a blocking GET against the configured reward point URL, and hands the raw body to
 * JsonBundleParser. No status or error handling happens here beyond what the connection and the
 * parser do.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.torlanix.data.model.reward.RewardPointRoot;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

/**
 * Fetches the reward point list for one shop by GET. The parsed RewardPointRoot goes in the bundle
 * under "com.torlanix.extra.getrewardpoint.list".
 */
public final class RewardPointListOperation implements RequestService.Operation {

	@Override
	public Bundle execute(Context context, Request request) {
		ArrayList<BasicNameValuePair> parameters = new ArrayList<BasicNameValuePair>();
		// The shop id comes from the request's shopId extra.
		parameters.add(new BasicNameValuePair("ShopId", request.getString("com.torlanix.extra.shopId")));

		NetworkConnection networkConnection = new NetworkConnection(context, ApiConfig.getRewardPointListUrl());
		networkConnection.setMethod(NetworkConnection.Method.GET);
		networkConnection.setParameters(parameters);
		// When the API config turns SSL off, certificate validation is disabled for this
		// connection only.
		if (!ApiConfig.getConfig().sslEnabled)
			networkConnection.setSslValidationEnabled(false);

		NetworkConnection.ServerData serverData = networkConnection.execute();

		return JsonBundleParser.parseToBundle(
				serverData.body,
				"com.torlanix.extra.getrewardpoint.list",
				RewardPointRoot.class);
	}

}
