/*
 * Service operation that fetches the layout template data for the mobile home page. It sends the
 * prefixed adCode and the shopId as parameters to the layout template URL. The JSON body is parsed
 * into the layoutTemplateData entry. The group name, the unprefixed adCode and the short layout
 * template are copied from the request into the same result bundle.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

public final class HomeLayoutOperation
		implements RequestService.Operation
{

	@Override
	public final Bundle execute(Context context, Request request) {
		String adCode = request.getString("com.torlanix.extra.adCode");

		ArrayList<BasicNameValuePair> params = new ArrayList<>();
		// Example: adCode "Top" is sent as "MobileHome_Top".
		params.add(new BasicNameValuePair("adCode", "MobileHome_" + adCode));
		params.add(new BasicNameValuePair("shopId", request.getString(
				"com.torlanix.extra.shopId")));

		NetworkConnection connection = new NetworkConnection(context, ApiConfig.getLayoutTemplateDataUrl());
		connection.setParameters(params);

		// Certificate validation is switched off only when the config's sslEnabled flag is false.
		if (!ApiConfig.getConfig().sslEnabled) {
			connection.setSslValidationEnabled(false);
		}

		NetworkConnection.ConnectionResult connectionResult = connection.execute();
		// A Type object is passed instead of a class literal because the parse target is built by
		// LayoutTemplateListType.
		Type type = new LayoutTemplateListType(this).getType();
		Bundle bundle = JsonBundleParser.parse(connectionResult.body, "com.torlanix.extra.layoutTemplateData", type);
		bundle.putString("com.torlanix.extra.groupName", request.getString("com.torlanix.extra.groupName"));
		// The raw adCode, without the "MobileHome_" prefix, is returned.
		bundle.putString("com.torlanix.extra.layoutTemplateDataAdCode", adCode);
		bundle.putParcelable("com.torlanix.extra.shortLayoutTemplate",
				request.getParcelable("com.torlanix.extra.shortLayoutTemplate"));
		return bundle;
	}
}
