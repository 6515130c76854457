/*
 * DataDroid operation that sends a referee entry. Five request values (guid, shop id, location id,
 * employee id and the login-required flag) go out as query parameters in a blocking GET. The JSON
 * reply is parsed into a Bundle as a RefereeInsert under the referee-insert key.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.torlanix.data.model.referee.RefereeInsert;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public final class RefereeInsertOperation implements RequestService.Operation {

	@Override
	public final Bundle execute(Context context, Request request) {
		List<BasicNameValuePair> urlParams = new ArrayList();
		// The query names mix letter case (shopid, locationId, empId), and the request keys differ
		// from them, so both sets must be kept exactly as written.
		urlParams.add(new BasicNameValuePair("guid", request.getString("com.torlanix.extra.guid")));
		urlParams.add(new BasicNameValuePair("shopid", request.getString("com.torlanix.extra.shopId")));
		urlParams.add(new BasicNameValuePair("locationId", request.getString("com.torlanix.extra.locationId")));
		urlParams.add(new BasicNameValuePair("empId", request.getString("com.torlanix.extra.employee.id")));
		urlParams.add(new BasicNameValuePair("isRequireLogin", request.getString("com.torlanix.extra.isrequire.login")));
		NetworkConnection connection = new NetworkConnection(context, ApiConfig.getInsertAppRefereeUrl());
		connection.setParameters(urlParams);
		connection.setMethod(NetworkConnection.Method.GET);
		// The same SSL switch as the other operations: validation is turned off only when the API
		// config disables SSL.
		if (!ApiConfig.getConfig().sslEnabled) {
			connection.setSslValidationEnabled(false);
		}

		NetworkConnection.ConnectionResult result = connection.execute();
		Bundle responseObject = JsonBundleParser.parse(result.body, "com.torlanix.extra.referee.insert",
				RefereeInsert.class);
		return responseObject;
	}
}
