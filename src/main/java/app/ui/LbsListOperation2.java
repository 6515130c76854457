/*
 * Sends a GET to the location list URL with the shop id and coordinates copied from the request.
 * It then parses the response body as a DONETLbsList into a Bundle.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.torlanix.data.model.newlbs.DONETLbsList;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

/**
 * Runs on the request service's worker thread and returns the parsed store list under the key
 * "com.torlanix.extra.php.lbsList".
 */
public final class LbsListOperation2 implements RequestService.Operation {
	@Override
	public final Bundle execute(Context context, Request request) {
		NetworkConnection conn = null;
        ArrayList<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        String shopId = request.getString("shopId");
        params.add(new BasicNameValuePair("shopId", shopId));
        String lat = request.getString("lat");
        params.add(new BasicNameValuePair("lat", lat));
        String lon = request.getString("lon");
        params.add(new BasicNameValuePair("lon", lon));

        conn = new NetworkConnection(context, ApiConfig.getLbsListUrl());
        conn.setParameters(params);
        conn.setMethod(NetworkConnection.Method.GET);
        if (!ApiConfig.getConfig().sslEnabled) {
        	conn.setSslValidationEnabled(false);
        }

        // The call is synchronous, and its body goes straight to the parser.
        NetworkConnection.ConnectionResult result = conn.execute();

        // The caller must read the result from the returned Bundle under this same key.
        Bundle lbsList = JsonBundleParser.parse(result.body,
                "com.torlanix.extra.php.lbsList", DONETLbsList.class);
        return lbsList;
	}
}
