/*
 * Sends the JSON text carried in the request as a POST body to the official recommended sale page
 * list URL, with a JSON content type header. It returns the parsed return code object under the
 * returnCode key.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.torlanix.data.model.layout.RecommendSalePageListReturnCode;

import java.util.HashMap;
import java.util.Map;

/**
 * 抓取推薦商品
 */
public final class RecommendSalePageListOperation
		implements RequestService.Operation
{

	public RecommendSalePageListOperation() {
	}

	@Override
	public final Bundle execute(Context context, Request request) {
		String url = ApiConfig.getOfficialRecommendSalePageListUrl();

		NetworkConnection connection = new NetworkConnection(context, url);
		// The text is sent unchanged, so whoever builds the request must already have serialized
		// it as JSON.
		connection.setPostText(request.getString("com.torlanix.extra.post.text"), NetworkConnection.Method.POST);
		// Certificate validation is skipped only when sslEnabled is false in the config.
		if (!ApiConfig.getConfig().sslEnabled) {
			connection.setSslValidationEnabled(false);
		}

		Map<String, String> header = new HashMap<String, String>();
		header.put("Content-Type", "application/json");

		// The cast succeeds because header is created as a HashMap just above; changing that map
		// type would throw ClassCastException here.
		connection.setHeaderList((HashMap<String, String>) header);

		NetworkConnection.ConnectionResult connectionResult = connection.execute();

		Bundle bundle = JsonBundleParser.parse(connectionResult.body,
				"com.torlanix.extra.returnCode", RecommendSalePageListReturnCode.class);

		return bundle;
	}
}
