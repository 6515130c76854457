/*
 * Runs as a datadroid RequestService operation: it takes the shop id from the request, sends it to
 * the referee profile URL from ApiConfig, and returns the bundle that JsonBundleParser builds from
 * the response body. The request finishes inside execute, so the result is ready when execute
 * returns.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.torlanix.data.model.referee.LocationRefereeSetting;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

/**
 * This fetches the referee profile for one shop with a GET request, and parses the reply into the
 * bundle key "com.torlanix.extra.referee.setting".
 */
public final class RefereeSettingOperation implements RequestService.Operation {

	@Override
	public final Bundle execute(Context context, Request r) {
		final ArrayList<BasicNameValuePair> nvps = new ArrayList<BasicNameValuePair>();
        // A request without the shopId key still adds the parameter, with a null value.
        nvps.add(new BasicNameValuePair("shopid", r.getString("com.torlanix.extra.shopId")));
	    final NetworkConnection connection = new NetworkConnection(context, ApiConfig.getAppRefereeProfileUrl());
	    connection.setParameters(nvps);
	    connection.setMethod(NetworkConnection.Method.GET);
	    
	    // Certificate validation is turned off only when the config's sslEnabled flag is false;
	    // otherwise the connection keeps its default.
	    if(!ApiConfig.getConfig().sslEnabled)
	    	connection.setSslValidationEnabled(false);
        
        final NetworkConnection.ConnectionResult response = connection.execute();
        final Bundle data = JsonBundleParser.parse(response.body, "com.torlanix.extra.referee.setting", LocationRefereeSetting.class);
        return data;
	}

}
