/*
 * Builds the request URL by appending "shopid=" and the shop id to the service info URL, sends it
 * as a GET, and returns the bundle JsonBundleParser builds from the response body.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.torlanix.data.model.installment.InstallmentServiceInfoData;

/**
 * Fetches the installment service info for one shop and returns it parsed under
 * "com.torlanix.extra.info".
 */
public final class InstallmentInfoOperation
		implements RequestService.Operation
{

	/**
	 * The launching side must put the shop id under this exact key, or getString yields no id.
	 */
	private static String shopIdExtraKey = "com.torlanix.extra.installment.shopId";

	@Override
	public final Bundle execute(Context context, Request request) {
		// Example: shop id "42" gives the service info URL followed directly by "shopid=42", so
		// the base URL must already end where a query parameter can follow.
		String url = ApiConfig.getServiceInfoUrl() +
				"shopid=" + request.getString(shopIdExtraKey);

		NetworkConnection connection = new NetworkConnection(context, url);
		connection.setMethod(NetworkConnection.Method.GET);

		// Certificate validation is disabled only when sslEnabled is false in the config.
		if (!ApiConfig.getConfig().sslEnabled) {
			connection.setSslValidationEnabled(false);
		}

		NetworkConnection.ConnectionResult connectionResult = connection
				.execute();
		Bundle bundle = JsonBundleParser.parse(connectionResult.body,
				"com.torlanix.extra.info", InstallmentServiceInfoData.class);
		return bundle;
	}
}
