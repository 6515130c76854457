/*
 * Calls the first-download eCoupon endpoint by GET with the int coupon id and a GUID in the query,
 * and parses the JSON reply into a bundle holding a ReturnCode.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.torlanix.data.model.apiresponse.ReturnCode;

public final class ECouponIdQueryOperation implements RequestService.Operation {

	public static String ID_KEY = "com.id";
	public static String GUID_KEY = "com.guid";

	@Override
	public final Bundle execute(final Context context, final Request request){
		ApiConfig.getConfig();
		final String url = ApiConfig.getSetMemberFirstDownloadECouponUrl();
		final String id = String.valueOf(request.getInt(ID_KEY));
		final String guid =  request.getString(GUID_KEY);
		
		// 輸入參數
		final NetworkConnection networkConn = new NetworkConnection(context, ApiConfig.getSetMemberFirstDownloadECouponUrl() + "eCouponId=" + String.valueOf(request.getInt(ID_KEY) + "&GUID=" + request.getString(GUID_KEY)));
		// For id 42 and GUID g the query reads eCouponId=42&GUID=g, appended straight to the base
		// URL.
		networkConn.setMethod(NetworkConnection.Method.GET);
		
		if (!ApiConfig.getConfig().sslEnabled) {
			networkConn.setSslValidationEnabled(false);
		}

		final NetworkConnection.ConnectionResult result = networkConn.execute();
		ApiConfig.getConfig();
		
		// PickByEcouponIdOperation uses this same result key, so a receiver cannot tell the two
		// replies apart by key.
		return JsonBundleParser.parse(result.body, "com.torlanix.extra.pickby.ecouponid", ReturnCode.class);
	}
}
