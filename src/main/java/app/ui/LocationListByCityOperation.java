/*
 * Fetches a page of shop locations for one city through a GET call, copying shopId, cityid,
 * startIndex and maxCount from the request and parsing the body with the LocationListByCityRoot
 * model.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.torlanix.data.model.newo2o.LocationListByCityRoot;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

public final class LocationListByCityOperation implements RequestService.Operation {

    @Override
    public final Bundle execute(Context service, Request request) {

        ArrayList<BasicNameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("shopId",
                request.getString("shopId")));
        // Both the request key and the query name are the lowercase cityid, so the caller must use
        // that spelling.
        params.add(new BasicNameValuePair("cityid",
                request.getString("cityid")));
        params.add(new BasicNameValuePair("startIndex",
                request.getString("startIndex")));
        params.add(new BasicNameValuePair("maxCount",
                request.getString("maxCount")));

        NetworkConnection conn = new NetworkConnection(service, ApiConfig.getLocationListByCityUrl());
        conn.setParameters(params);
        conn.setMethod(NetworkConnection.Method.GET);

        if (!ApiConfig.getConfig().sslEnabled) {
            conn.setSslValidationEnabled(false);
        }

        // Parse data
        String result = conn.execute().body;
        // Unlike the area and detail operations, this result key has no extra segment, so readers
        // must match it exactly.
        Bundle data = JsonBundleParser.parse(result, "com.torlanix.location.list.bycity", LocationListByCityRoot.class);

        return data;
    }
}
