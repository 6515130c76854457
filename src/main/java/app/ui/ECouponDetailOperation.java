package app.ui;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.torlanix.data.model.ecoupon.ECouponIncludeDetail;

/**
 * Fetches one e-coupon's detail (request 3001) and returns it as ECouponIncludeDetail under
 * "com.torlanix.extra.detail".
 */
public final class ECouponDetailOperation implements RequestService.Operation {

	/**
	 * The coupon id is read as an int, so callers must put it as an int under this key.
	 */
	public static String ID_KEY = "com.id";

	@Override
	public final Bundle execute(final Context context, final Request request) {
		// The base url already ends with a query separator, like the other e-coupon endpoints.
		final NetworkConnection networkConn = new NetworkConnection(context, ApiConfig.getECouponDetailUrl() + "eCouponId=" + request.getInt(ID_KEY));
		// A GET with the id in the query string; no body parameters are sent.
		networkConn.setMethod(NetworkConnection.Method.GET);

		if (!ApiConfig.getConfig().sslEnabled) {
			// SSL validation is turned off only when the config says SSL is disabled.
			networkConn.setSslValidationEnabled(false);
		}

		final NetworkConnection.ConnectionResult result = networkConn.execute();
		// The reply body is parsed into ECouponIncludeDetail under the detail key that callers
		// read.
		return JsonBundleParser.parse(result.body, "com.torlanix.extra.detail", ECouponIncludeDetail.class);
	}
}
