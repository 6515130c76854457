/*
 * Fetches by POST the member's eCoupon list for one shop, with the shop id in the URL query, and
 * parses the JSON reply as an ECouponMemberList under the shopping-cart member coupon list key.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.torlanix.data.model.ecoupon.ECouponMemberList;

public final class MemberCouponListOperation implements RequestService.Operation {

	@Override
	public final Bundle execute(final Context context, final Request request) {
		// Shop id 12 gives ShopId=12 after the base URL; a null lookup gives ShopId=null.
		final String url = ApiConfig.getMemberECouponListByUsingDateTimeUrl() + "ShopId=" + request.getString("bundle.extra.shop.id");

		ApiConfig.getConfig();
		final String threeDes_url = ApiConfig.getMemberECouponListByUsingDateTimeUrl();

		final String shopID = request.getString("bundle.extra.shop.id");
		
		final NetworkConnection networkConn = new NetworkConnection(context, url);
		// No parameters are set, so the shop id travels only in the URL.
		networkConn.setMethod(NetworkConnection.Method.POST);

		if (!ApiConfig.getConfig().sslEnabled) {
			networkConn.setSslValidationEnabled(false);
		}

		final NetworkConnection.ConnectionResult result = networkConn.execute();
		ApiConfig.getConfig();

		return JsonBundleParser.parse(result.body, "com.torlanix.extra.membercouponlist.shoppingcart", ECouponMemberList.class);
	}
}
