/*
 * Sends a GET to the by-id eCoupon endpoint with the coupon id and GUID in the query, and parses
 * the JSON reply into a bundle holding a ReturnCode.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.torlanix.data.model.apiresponse.ReturnCode;

public final class PickByEcouponIdOperation implements RequestService.Operation {

	public static String ID_KEY = "com.id";
	public static String GUID_KEY = "com.guid";

	@Override
	public final Bundle execute(final Context context, final Request request) {
		ApiConfig.getConfig();
		final String url = ApiConfig.getECouponDetailUrl();
		final String id = String.valueOf(request.getInt(ID_KEY));
		final String guid =  request.getString(GUID_KEY);
		
		final String baseUrl = ApiConfig.getSetMemberECouponByIdUrl();
		// Id 42 and GUID g give ECouponId=42&GUID=g, with a capital E unlike the first-download
		// query's eCouponId.
		final String urlParams = "ECouponId=" + request.getInt(ID_KEY) + "&" + "GUID=" + request.getString(GUID_KEY);

		final NetworkConnection networkConn = new NetworkConnection(context, baseUrl + urlParams);
		networkConn.setMethod(NetworkConnection.Method.GET);
		
		if (!ApiConfig.getConfig().sslEnabled) {
			networkConn.setSslValidationEnabled(false);
		}

		final NetworkConnection.ConnectionResult result = networkConn.execute();
		ApiConfig.getConfig();
		
		// ECouponIdQueryOperation uses this same key, so receivers cannot tell the two replies
		// apart by key.
		return JsonBundleParser.parse(result.body, "com.torlanix.extra.pickby.ecouponid", ReturnCode.class);
	}
}
