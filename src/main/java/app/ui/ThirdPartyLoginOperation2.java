/*
 * Logs a member in through a third-party account: posts an auth session token, shop id, source,
 * device and app version as form parameters to the third-party member login endpoint, then parses
 * the JSON reply into a bundle holding a LoginReturnCode under the third-party login key.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.torlanix.data.model.login.LoginReturnCode;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

public final class ThirdPartyLoginOperation2 implements RequestService.Operation {

	/**
	 * Callers store each value as a string under these full keys; each is sent under a short name
	 * below, e.g. the token as authSessionToken.
	 */
	public static String AUTH_TOKEN_KEY = "com.torlanix.extra.authsession.token";
	public static String SHOP_ID_KEY = "com.torlanix.extra.shopid";
	public static String SOURCE_KEY = "com.torlanix.extra.source";
	public static String DEVICE_KEY = "com.torlanix.extra.device";
	public static String APP_VERSION_KEY = "com.torlanix.extra.appver";

	public static String API_LOGIN_CODE = "API3251";
	public static String API_MEMBER_CODE = "API3259";

	@Override
	public final Bundle execute(final Context context, final Request request) {
		ArrayList<BasicNameValuePair> paramList = new ArrayList<BasicNameValuePair>();
		paramList.add(new BasicNameValuePair("authSessionToken", request.getString(AUTH_TOKEN_KEY)));
		paramList.add(new BasicNameValuePair("shopId", request.getString(SHOP_ID_KEY)));
		paramList.add(new BasicNameValuePair("source", request.getString(SOURCE_KEY)));
		paramList.add(new BasicNameValuePair("device", request.getString(DEVICE_KEY)));
		paramList.add(new BasicNameValuePair("appVer", request.getString(APP_VERSION_KEY)));

		// 用第三方帳號登入API
		final String url = ApiConfig.getLoginThirdpartyMemberUrl();

		// 組出login url與參數
		NetworkConnection networkConn = new NetworkConnection(context, url);
		networkConn.setParameters(paramList);
		networkConn.setMethod(NetworkConnection.Method.POST);

		// Certificate checking is turned off only when the shared config has SSL disabled.
		if (!ApiConfig.getConfig().sslEnabled) {
			networkConn.setSslValidationEnabled(false);
		}

		final NetworkConnection.ConnectionResult result = networkConn.execute();
		final Bundle bundle = JsonBundleParser.parse(
				result.body, "com.torlanix.extra.thirdparty.login.member", LoginReturnCode.class);

		return bundle;
	}
}
