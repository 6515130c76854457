/*
 * DataDroid operation that fetches a shop's third-party trade order settings with a blocking GET
 * and returns the JSON reply, parsed as ThirdPartyTradeOrderRoot, in a Bundle.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.torlanix.data.model.memberzone.ThirdPartyTradeOrderRoot;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public final class ThirdPartyTradeOrderOperation implements RequestService.Operation {
	/**
	 * Name of the request extra that holds the shop id; callers must store the id under this exact
	 * string. It is lowercase, while the query parameter sent is "shopId".
	 */
	public static String shopIdKey = "shopid";

	@Override
	public final Bundle execute(Context context, Request request) {
		List<BasicNameValuePair> urlParams = new ArrayList();
		urlParams.add(new BasicNameValuePair("shopId", request.getString(ThirdPartyTradeOrderOperation.shopIdKey)));
		NetworkConnection connection = new NetworkConnection(context, ApiConfig.getThirdPartyTradesOrderConfigUrl());
		connection.setParameters(urlParams);
		connection.setMethod(NetworkConnection.Method.GET);

		// Certificate validation is turned off only when the API config disables SSL.
		if (!ApiConfig.getConfig().sslEnabled) {
			connection.setSslValidationEnabled(false);
		}

		NetworkConnection.ConnectionResult result = connection.execute();
		Bundle responseObject = JsonBundleParser.parse(result.body, "com.torlanix.extra.membercard.thirdparty.trade", ThirdPartyTradeOrderRoot.class);
		return responseObject;
	}
}
