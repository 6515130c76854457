/*
 * Fetches a shop's location list for the DataDroid request service. It copies the shop id from the
 * request into HTTP parameters, plus the coordinates when both are present. It then calls the
 * location list URL and parses the JSON body into the returned bundle.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.torlanix.data.model.newo2o.LocationListRoot;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

public final class LocationListOperation implements RequestService.Operation {

	public LocationListOperation() {
		super();
	}

	/* (non-Javadoc)
	 * @see com.foxykeep.datadroid.service.RequestService.Operation#execute(android.content.Context, com.foxykeep.datadroid.requestmanager.Request)
	 */
	@Override
	public Bundle execute(Context context, Request request) {
        ArrayList<BasicNameValuePair> parameters = new ArrayList<BasicNameValuePair>();

        parameters.add(new BasicNameValuePair("shopId", request.getString("shopId")));
        // Both coordinates are needed: if lat is set and lon is null, only shopId is sent.
        if (request.getString("lat") != null && request.getString("lon") != null) {
            parameters.add(new BasicNameValuePair("lat", request.getString("lat")));
            parameters.add(new BasicNameValuePair("lon", request.getString("lon")));
		}
		
		String url = ApiConfig.getLocationListV2Url();
		final NetworkConnection con = new NetworkConnection(context, url);
		con.setParameters(parameters);

		// When the configuration has SSL turned off, certificate validation is disabled for this
		// connection only.
		if (!ApiConfig.getConfig().sslEnabled) {
			con.setSslValidationEnabled(false);
		}
		// The parsed LocationListRoot goes into the result bundle under this key.
		return JsonBundleParser.parse(con.execute().body, "com.torlanix.extra.dotnet.locationList", LocationListRoot.class);
	}

}
