/*
 * Fetches the city area list for one shop with a GET request and returns the parsed response in a
 * Bundle. The shop id is read from the request under the plain key "shopId", not the prefixed
 * extra keys that the other operations here use. The caller must therefore store it under that
 * exact name.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.exception.ConnectionException;
import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.torlanix.data.model.newo2o.CityAreaListRoot;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

public final class CityAreaListOperation implements RequestService.Operation {

    @Override
    public Bundle execute(Context context, Request request) throws ConnectionException {

        ArrayList<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();

        params.add(new BasicNameValuePair("shopId", request.getString("shopId")));

        String url = ApiConfig.getCityAreaListUrl();
        NetworkConnection networkConnection = new NetworkConnection(context, url);
        networkConnection.setParameters(params);
        networkConnection.setMethod(NetworkConnection.Method.GET);

        // Certificate validation is turned off only when the shared config has sslEnabled false;
        // otherwise the connection default applies.
        if (!ApiConfig.getConfig().sslEnabled) {
            networkConnection.setSslValidationEnabled(false);
        }

        String responseString = networkConnection.execute().body;

        // The whole JSON body is parsed as a CityAreaListRoot and stored under the city area list
        // extra key.
        Bundle bundle = JsonBundleParser.parse(responseString, "com.torlanix.extra.cityarea.list", CityAreaListRoot.class);
        return bundle;
    }

}
