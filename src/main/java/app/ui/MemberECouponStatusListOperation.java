package app.ui;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.torlanix.data.model.ecoupon.ECouponStatusList;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

/**
 * Asks for the member's status of each listed e-coupon (request 3008) and returns it as
 * ECouponStatusList under "com.torlanix.extra.get.member.ecoupon.status.list".
 */
public final class MemberECouponStatusListOperation implements RequestService.Operation {

	@Override
	public final Bundle execute(final Context context, final Request request) {
		ArrayList<BasicNameValuePair> paramList = new ArrayList<BasicNameValuePair>();
		// The coupon id list comes as the JSON string the caller built; the Facebook id may be
		// empty.
		paramList.add(new BasicNameValuePair("eCouponIdListString", request.getString("com.member.list.string")));
		paramList.add(new BasicNameValuePair("fbId", request.getString("com.member.list.fb.id")));

		final NetworkConnection networkConn = new NetworkConnection(context, ApiConfig.getMemberECouponStatusListUrl());
		networkConn.setParameters(paramList);
		// Sent as GET, so DataDroid puts the parameters in the query string.
		networkConn.setMethod(NetworkConnection.Method.GET);

		if (!ApiConfig.getConfig().sslEnabled) {
			networkConn.setSslValidationEnabled(false);
		}

		final NetworkConnection.ConnectionResult result = networkConn.execute();
		// The parsed ECouponStatusList is returned in a Bundle under that key.
		return JsonBundleParser.parse(result.body, "com.torlanix.extra.get.member.ecoupon.status.list", ECouponStatusList.class);
	}
}
