/*
 * Posts a shop id and device string as form parameters to the third-party auth-info endpoint and
 * parses the JSON reply into a bundle holding a ThirdPartyAuthInfoRoot.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.torlanix.data.model.login.ThirdPartyAuthInfoRoot;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

public final class ThirdPartyAuthInfoOperation implements RequestService.Operation {

	/**
	 * These request keys are bare words, unlike the dotted keys other operations read, so callers
	 * must store the values under exactly shopid and device.
	 */
	public static String SHOP_ID_KEY = "shopid";
	public static String DEVICE_KEY = "device";

	public static String API_CODE = "API3261";

	@Override
	public final Bundle execute(final Context context, final Request request) {
		ArrayList<BasicNameValuePair> paramList = new ArrayList<BasicNameValuePair>();

		paramList.add(new BasicNameValuePair("shopId", request
				.getString(SHOP_ID_KEY)));
		paramList.add(new BasicNameValuePair("device", request
				.getString(DEVICE_KEY)));

		final String url = ApiConfig.getShopThirdpartyAuthInfoUrl();

		NetworkConnection networkConn = new NetworkConnection(context, url);
		networkConn.setParameters(paramList);
		networkConn.setMethod(NetworkConnection.Method.POST);
		if (!ApiConfig.getConfig().sslEnabled) {
			networkConn.setSslValidationEnabled(false);
		}

		final NetworkConnection.ConnectionResult result = networkConn.execute();
		// The caller reads the ThirdPartyAuthInfoRoot back from the returned bundle by the
		// auth-info key.
		final Bundle bundle = JsonBundleParser.parse(
				result.body,
				"com.torlanix.extra.thirdparty.authinfo",
				ThirdPartyAuthInfoRoot.class);

		return bundle;
	}
}
