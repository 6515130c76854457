/*
 * Request service operation that fetches a shop's activity list over GET and parses it into a
 * Bundle. When parsing yields a bundle, the list is also stored through AppCheckHelper before the
 * bundle is returned.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.exception.ConnectionException;
import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.torlanix.data.model.activity.ActivityList;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

public final class GetActivityListOperation implements RequestService.Operation {

    @Override
    public Bundle execute(Context context, Request request) throws ConnectionException {
        ArrayList<BasicNameValuePair> valuePair = new ArrayList<>();
        valuePair.add(new BasicNameValuePair("shopId",
            request.getString("com.torlanix.extra.activity.shopid")));

        NetworkConnection networkConnection =
                new NetworkConnection(context, ApiConfig.getActivityListUrl());
        networkConnection.setMethod(NetworkConnection.Method.GET);
        networkConnection.setParameters(valuePair);

        // Certificate validation is switched off only when the config marks SSL as disabled.
        if (!ApiConfig.getConfig().sslEnabled) {
            networkConnection.setSslValidationEnabled(false);
        }

        NetworkConnection.ConnectionResult response = networkConnection.execute();

        // The list is parsed under the same key that is read back a few lines below.
        Bundle bundle = JsonBundleParser
                .parse(response.body, "com.torlanix.extra.getactivity.list", ActivityList.class);
        // Kept as the cached list the side bar shows at once next time.
        if (bundle != null) {
            // A null bundle skips this step, so whatever list was stored before stays in place.
            AppCheckHelper.setActivityList((ActivityList) bundle.getParcelable("com.torlanix.extra.getactivity.list"));
        }

        return bundle;
    }
}
