/*
 * Sends a GET naming one eCoupon id and a slave-id list string, and parses the JSON reply into a
 * bundle holding a ReturnCode under the mix-member key.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.torlanix.data.model.apiresponse.ReturnCode;

public final class ECouponMixMemberOperation implements RequestService.Operation {

	@Override
	public final Bundle execute(final Context context, final Request request) {		
		ApiConfig.getConfig();
		
		// 組成api連線url
		final String ecouponID = "eCouponId=" + request.getInt("com.ecoupon.ecoupon.id");
		final String ecouponSlaveIdListString = "eCouponSlaveIdListString=" + request.getString("com.ecoupon.slaveid.liststring");
		// With id 7 and list string s the URL ends in eCouponId=7&eCouponSlaveIdListString=s; the
		// base URL must already end where a query can start.
		final String url = ApiConfig.getMixMemberECouponUrl() + ecouponID + "&" + ecouponSlaveIdListString;
		
		final NetworkConnection networkConn = new NetworkConnection(context, url);
		networkConn.setMethod(NetworkConnection.Method.GET);

		if (!ApiConfig.getConfig().sslEnabled) {
			networkConn.setSslValidationEnabled(false);
		}

		final NetworkConnection.ConnectionResult result = networkConn.execute();
		ApiConfig.getConfig();
				
		return JsonBundleParser.parse(result.body, "com.torlanix.extra.mix.member", ReturnCode.class);
	}
}
