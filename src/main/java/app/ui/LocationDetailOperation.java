/*
 * Runs as a DataDroid request-service operation. It copies the location id from the request into a
 * GET query and calls the location-detail endpoint. It then hands the response body, a result key
 * and the LocationDetailRoot model to JsonBundleParser and returns that Bundle as the result.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.torlanix.data.model.newo2o.LocationDetailRoot;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

public final class LocationDetailOperation implements RequestService.Operation {

    @Override
    public final Bundle execute(Context context, Request request) {

        ArrayList<BasicNameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("locationId",
                request.getString("com.torlanix.extra.locationid")));

        NetworkConnection conn = new NetworkConnection(context, ApiConfig.getLocationDetailUrl());
        conn.setParameters(params);
        conn.setMethod(NetworkConnection.Method.GET);

        // SSL certificate validation is turned off only when the shared API config has sslEnabled
        // set to false.
        if (!ApiConfig.getConfig().sslEnabled) {
            conn.setSslValidationEnabled(false);
        }

        // Parse data
        String result = conn.execute().body;
        Bundle data = JsonBundleParser.parse(result, "com.torlanix.extra.location.new.detail", LocationDetailRoot.class);
        return data;
    }
}
