/*
 * DataDroid operation that fetches the employee list for a shop location. It reads the shop and
 * location ids from the request and sends them as query parameters in a blocking GET. The JSON
 * body is then parsed into a Bundle as a RefereeEmployeeList under the employee-list key.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.torlanix.data.model.referee.RefereeEmployeeList;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public final class RefereeEmployeeListOperation implements RequestService.Operation {

	@Override
	public final Bundle execute(Context context, Request request) {
		List<BasicNameValuePair> urlParams = new ArrayList();
		urlParams.add(new BasicNameValuePair("shopid", request.getString("com.torlanix.extra.shopId")));
		urlParams.add(new BasicNameValuePair("locationId", request.getString("com.torlanix.extra.locationId")));
		NetworkConnection connection = new NetworkConnection(context, ApiConfig.getRefereeLocationEmployeeListUrl());
		connection.setParameters(urlParams);
		connection.setMethod(NetworkConnection.Method.GET);
		// Certificate validation is turned off only when the shared API config disables SSL;
		// otherwise the connection keeps its default setting.
		if (!ApiConfig.getConfig().sslEnabled) {
			connection.setSslValidationEnabled(false);
		}

		NetworkConnection.ConnectionResult result = connection.execute();
		Bundle responseObject = JsonBundleParser.parse(result.body,
				"com.torlanix.extra.employee.referee.list", RefereeEmployeeList.class);
		return responseObject;
	}
}
