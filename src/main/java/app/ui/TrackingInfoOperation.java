/*
 * Runs as a DataDroid request operation: it reads the guid and ad tracking id extras from the
 * request, sends them to the ad tracking id update URL and returns the parsed reply to the request
 * service.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.torlanix.data.model.apiresponse.ReturnCode;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

/**
 * Posts the device guId and adTrackingId, then parses the reply into a ReturnCode under
 * "com.torlanix.extra.returnCode".
 */
public final class TrackingInfoOperation implements RequestService.Operation {

    @Override
    public final Bundle execute(Context context, Request request)
    {
        ArrayList<BasicNameValuePair> arraylist = new ArrayList<>();
        // The parameter names guId and adTrackingId are what the server reads, so the extras' keys
        // and these names must stay in step.
        arraylist.add(new BasicNameValuePair("guId", request.getString("com.torlanix.extra.guid")));
        arraylist.add(new BasicNameValuePair("adTrackingId", request.getString("com.torlanix.extra.adTrackingId")));
        NetworkConnection connection = new NetworkConnection(context, ApiConfig.getUpdateAppAdTrackingIdUrl());
        connection.setParameters(arraylist);
        // Both values go as POST parameters, not in the URL.
        connection.setMethod(NetworkConnection.Method.POST);

        if(!ApiConfig.getConfig().sslEnabled)
            connection.setSslValidationEnabled(false);

        // The listener finds the result in the returned Bundle under the returnCode key.
        return JsonBundleParser.parse(connection.execute().body, "com.torlanix.extra.returnCode", ReturnCode.class);
    }
}
