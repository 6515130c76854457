/*
 * Sends the shop id, a code and a GUID as form parameters to the by-code eCoupon endpoint by POST,
 * and parses the JSON reply into a bundle holding a ReturnCode under the pick-by-code key.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.torlanix.data.model.apiresponse.ReturnCode;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

public final class PickByCodeOperation implements RequestService.Operation {

	public static String SHOP_ID_KEY = "com.shopid";
	public static String CODE_KEY = "com.code";
	public static String GUID_KEY = "com.guid";
		
	@Override
	public final Bundle execute(final Context context, final Request request) {
		ApiConfig.getConfig();
		final String url = ApiConfig.getSetMemberECouponByCodeUrl();
		final String shopId = String.valueOf(request.getInt(SHOP_ID_KEY));
		final String code = request.getString(CODE_KEY);
		final String guid =  request.getString(GUID_KEY);
		
		// 輸入參數
		final NetworkConnection networkConn = new NetworkConnection(context, ApiConfig.getSetMemberECouponByCodeUrl());
		ArrayList<BasicNameValuePair> paramList = new ArrayList<BasicNameValuePair>();
		// The shop id is read as an int and sent as its decimal text, e.g. 12 becomes "12"; the
		// code and GUID go as stored strings.
		paramList.add(new BasicNameValuePair("ShopId", String.valueOf(request.getInt(SHOP_ID_KEY))));
		paramList.add(new BasicNameValuePair("Code", request.getString(CODE_KEY)));
		paramList.add(new BasicNameValuePair("GUID", request.getString(GUID_KEY)));
		
		networkConn.setParameters(paramList);
		// Parameters and method are both set on the connection before execute runs it.
		networkConn.setMethod(NetworkConnection.Method.POST);
		
		if (!ApiConfig.getConfig().sslEnabled) {
			networkConn.setSslValidationEnabled(false);
		}

		final NetworkConnection.ConnectionResult result = networkConn.execute();
		ApiConfig.getConfig();
		
		return JsonBundleParser.parse(result.body, "com.torlanix.extra.pickby.code", ReturnCode.class);
	}
}
