/*
 * Sends a shop's info module list to the official info module endpoint and returns the parsed
 * response in a Bundle. The request carries the list as a JSON string, which is decoded and
 * flattened into indexed form parameters. The response body is parsed into a typed list under the
 * infoModuleOfficial key.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.torlanix.data.model.apirequest.InfoModuleOfficialValues;
import com.torlanix.data.model.infomodule.InfoModuleClientOfficial;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

public final class InfoModuleOperation implements RequestService.Operation
{

	public InfoModuleOperation()
	{
	}

	@Override
	public final Bundle execute(Context context, Request request)
	{
		String requestJsonString = request.getString("com.torlanix.extra.infoModuleValues");
		InfoModuleOfficialValues infoModuleOfficialRequest = ApiConfig.gson.fromJson(requestJsonString, InfoModuleOfficialValues.class);
		ArrayList<BasicNameValuePair> nameValuePairList = new ArrayList<>();
		nameValuePairList.add(new BasicNameValuePair("shopId", String.valueOf(infoModuleOfficialRequest.shopId)));
		int infoModuleSize = infoModuleOfficialRequest.infoModuleClients.size();
		for (int i = 0; i < infoModuleSize; i++)
		{
			InfoModuleClientOfficial infoModuleClient = infoModuleOfficialRequest.infoModuleClients.get(i);
			// Each client adds three indexed pairs, so two clients give shopId plus
			// infos[0].InfoModuleId through infos[1].Order, seven pairs in all.
			nameValuePairList.add(new BasicNameValuePair("infos[" + i + "].InfoModuleId", infoModuleClient.InfoModuleId));
			nameValuePairList.add(new BasicNameValuePair("infos[" + i + "].InfoModuleType", infoModuleClient.InfoModuleType));
			nameValuePairList.add(new BasicNameValuePair("infos[" + i + "].Order", String.valueOf(infoModuleClient.Order)));
		}
		NetworkConnection connection = new NetworkConnection(context, ApiConfig.getOfficialInfoModuleUrl());
		connection.setParameters(nameValuePairList);

		// Certificate validation is turned off only when the API config disables SSL.
		if(!ApiConfig.getConfig().sslEnabled)
		{
			connection.setSslValidationEnabled(false);
		}
		NetworkConnection.ConnectionResult result = connection.execute();

		// The token subclass captures the generic list type, which Gson needs because a plain
		// Class cannot express the element type.
		Type type = new OfficialInfoModuleItemListToken(this).getType();
		String infoModuleString = result.body;

		return JsonBundleParser.parse(infoModuleString, "com.torlanix.extra.infoModuleOfficial", type);
	}
}
