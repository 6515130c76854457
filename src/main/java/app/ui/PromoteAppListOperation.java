/*
 * Fetches the promoted app list with a single parameter naming the OS. It then parses the body
 * into a Bundle as PromoteAppHomeList.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.torlanix.data.model.mallapp.PromoteAppHomeList;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

/**
 * Loads the promoted app list for Android and returns it under
 * "com.torlanix.extra.promoteAppHomeList".
 */
public final class PromoteAppListOperation implements RequestService.Operation {

    @Override
    public final Bundle execute(Context context, Request request) {
        NetworkConnection conn = null;
        ArrayList<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        // The OS is fixed here rather than taken from the request, whose contents this operation
        // never reads.
        params.add(new BasicNameValuePair("OSType", "Android"));

        conn = new NetworkConnection(context, ApiConfig.getAppPromoteDataUrl());
        conn.setParameters(params);
        conn.setMethod(NetworkConnection.Method.POST);

        if (!ApiConfig.getConfig().sslEnabled) {
            conn.setSslValidationEnabled(false);
        }

        NetworkConnection.ConnectionResult result = conn.execute();

        // The listener that receives the result must read it back under this same extra key.
        Bundle promoteAppHomeList = JsonBundleParser.parse(result.body,
                "com.torlanix.extra.promoteAppHomeList", PromoteAppHomeList.class);

        return promoteAppHomeList;
    }

}
