/*
 * Request service operation for verifying a phone number by dial for a shop. It reads cellphone,
 * shop id, auth session token, source, device and app version from the request under the EXTRA_
 * keys, posts them as form parameters to the third-party phone-dial verify URL, and hands the
 * response body to JsonBundleParser. The returned bundle holds the parsed result under the
 * thirdpartyPhoneDialVerify key, with LoginReturnCode as the target type.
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

public final class ShopTelephoneVerifyOperation implements RequestService.Operation
{
	/**
	 * Callers fill the request under these keys, and execute reads each one back by the same key.
	 */
	public static String EXTRA_CELLPHONE = "com.torlanix.extra.cellphone";
	public static String EXTRA_SHOP_ID = "com.torlanix.extra.shopid";
	public static String EXTRA_TOKEN = "com.torlanix.extra.token";
	public static String EXTRA_SOURCE = "com.torlanix.extra.source";
	public static String EXTRA_DEVICE = "com.torlanix.extra.device";
	public static String EXTRA_APP_VERSION = "com.torlanix.extra.appver";

	/**
	 * Return-code names in the API3231 to API3239 range; execute itself never reads them.
	 */
	public static String API_3231 = "API3231";
	public static String API_3232 = "API3232";
	public static String API_3233 = "API3233";
	public static String API_3234 = "API3234";
	public static String API_3239 = "API3239";

	@Override
	public final Bundle execute(Context context, Request r)
	{
		String thirdpartyPhoneVerify_url = ApiConfig.getConfirmThirdpartyPhoneDialVerifyUrl();

		String cellphone = r.getString(EXTRA_CELLPHONE);
		String shopId = r.getString(EXTRA_SHOP_ID);
		String authSessionToken = r.getString(EXTRA_TOKEN);
		String source = r.getString(EXTRA_SOURCE);
		String device = r.getString(EXTRA_DEVICE);
		String appVer = r.getString(EXTRA_APP_VERSION);

		ArrayList<BasicNameValuePair> parameters = new ArrayList<BasicNameValuePair>();
		// Parameter names are the server's form field names and are sent in this order.
		parameters.add(new BasicNameValuePair("cellPhone", cellphone));
		parameters.add(new BasicNameValuePair("shopId", shopId));
		parameters.add(new BasicNameValuePair("authSessionToken", authSessionToken));
		parameters.add(new BasicNameValuePair("source", source));
		parameters.add(new BasicNameValuePair("device", device));
		parameters.add(new BasicNameValuePair("appVer", appVer));

		NetworkConnection networkConnection = new NetworkConnection(context, thirdpartyPhoneVerify_url);
		networkConnection.setParameters(parameters);
		networkConnection.setMethod(NetworkConnection.Method.POST);

		// Certificate validation is turned off only when the config says SSL is not enabled.
		if (!ApiConfig.getConfig().sslEnabled)
		{
			networkConnection.setSslValidationEnabled(false);
		}

		// The raw body is passed to the parser unchanged; no status check is made here.
		String json = networkConnection.execute().body;

		return JsonBundleParser.parse(json, "com.torlanix.extra.newloginbase.thirdpartyPhoneDialVerify",
			LoginReturnCode.class);
	}
}
