/*
 * Request service operation that fetches one activity's detail over GET and returns it parsed into
 * a Bundle. The shop id goes as a query parameter, while the activity id is added to the detail
 * URL as a path segment.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.exception.ConnectionException;
import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.torlanix.data.model.activity.ActivityDetail;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

public final class GetActivityDetailOperation implements RequestService.Operation {

    @Override
    public Bundle execute(Context context, Request request) throws ConnectionException {
        ArrayList<BasicNameValuePair> valuePair = new ArrayList<>();
        valuePair.add(new BasicNameValuePair("shopId",
            request.getString("com.torlanix.extra.activity.shopid")));
        // For example, activity id 42 gives the detail URL followed by "/42".
        NetworkConnection networkConnection =
                new NetworkConnection(context, ApiConfig.getActivityDetailUrl() + "/" + request
                        .getString("com.torlanix.extra.activity.activityid"));
        networkConnection.setMethod(NetworkConnection.Method.GET);
        networkConnection.setParameters(valuePair);

        // Certificate validation is switched off only when the config marks SSL as disabled.
        if (!ApiConfig.getConfig().sslEnabled) {
            networkConnection.setSslValidationEnabled(false);
        }

        NetworkConnection.ConnectionResult response = networkConnection.execute();

        // The parsed ActivityDetail goes into the bundle under the detail key, which callers read
        // it back from.
        Bundle bundle = JsonBundleParser.parse(response.body,
                "com.torlanix.extra.getactivity.detail", ActivityDetail.class);

        return bundle;
    }
}
