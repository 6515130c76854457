/*
 * Runs one blocking GET for a shop's code-free e-coupons and turns the JSON reply into a Bundle
 * through JsonBundleParser.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.torlanix.data.model.ecoupon.ECouponShopECouponList;

/**
 * Fetches the shop's e-coupons that need no code (request 3003) and returns them as
 * ECouponShopECouponList under "com.torlanix.extra.getlistwithoutcode".
 */
public final class GetShopECouponListOperation implements RequestService.Operation {

	public static String PARAM_SHOP_ID = "com.shopid";

	@Override
	public final Bundle execute(final Context context, final Request request) {
		// The shop id is appended right after the base URL with no separator added, so the base
		// must already end where a query parameter can start; an id of 1021 makes the address end
		// in shopId=1021.
		final NetworkConnection networkConn = new NetworkConnection(context, ApiConfig.getECouponListWithoutCodeUrl() + "shopId=" + request.getInt(PARAM_SHOP_ID));
		networkConn.setMethod(NetworkConnection.Method.GET);

		if (!ApiConfig.getConfig().sslEnabled) {
			networkConn.setSslValidationEnabled(false);
		}

		final NetworkConnection.ConnectionResult result = networkConn.execute();
		return JsonBundleParser.parse(result.body, "com.torlanix.extra.getlistwithoutcode", ECouponShopECouponList.class);
	}
}
