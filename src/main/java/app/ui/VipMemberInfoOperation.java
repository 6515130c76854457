/*
 * Request service operation that fetches VIP member info for a shop. It sends the shop id and the
 * binding flag to the VIP info URL and parses the JSON body into a VipMemberDataRoot bundle under
 * the vipinfo key.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.torlanix.data.model.memberzone.VipMemberDataRoot;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

public final class VipMemberInfoOperation implements RequestService.Operation
{

	@Override
	public final Bundle execute(Context context, Request r)
	{
		NetworkConnection connection;
		String vipInfoUrl = ApiConfig.getVipInfoUrl();

		connection = new NetworkConnection(context, vipInfoUrl);

		String shopId = r.getString("com.torlanix.extra.shopId");
		boolean isBounding = r.getBoolean("com.torlanix.extra.isbinding");

		ArrayList<BasicNameValuePair> parameters = new ArrayList<BasicNameValuePair>();
		parameters.add(new BasicNameValuePair("shopId", shopId));
		// The flag is sent as the literal text "true" or "false".
		parameters.add(new BasicNameValuePair("isBinding", isBounding ? "true" : "false"));

		// Certificate validation is turned off only when the config says SSL is not enabled.
		if (!ApiConfig.getConfig().sslEnabled)
		{
			connection.setSslValidationEnabled(false);
		}

		// Unlike the cart and phone-verify operations, no HTTP method is set on this connection,
		// so its default applies.
		connection.setParameters(parameters);
		String json = connection.execute().body;

		return JsonBundleParser.parse(json, "com.torlanix.extra.memberzone.vipinfo", VipMemberDataRoot.class);
	}

}
