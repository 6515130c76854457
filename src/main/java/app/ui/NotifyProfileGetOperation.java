/*
 * Request-service operation that sends the request's GUID as a POST form parameter to the
 * push-profile URL. The JSON reply is parsed as NotifyProfileReturnCode and returned in a Bundle
 * under the notifyProfileGet extra key.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.torlanix.data.model.notify.NotifyProfileReturnCode;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

public final class NotifyProfileGetOperation implements RequestService.Operation {

    @Override
    public final Bundle execute(Context context, Request request) {
        ArrayList<BasicNameValuePair> clist = new ArrayList<BasicNameValuePair>();
        // The GUID comes from the request's extras under the guid key and is sent as the single
        // GUID parameter.
        String guid = request.getString("com.torlanix.extra.guid");
        clist.add(new BasicNameValuePair("GUID", guid));

        NetworkConnection networkConnection = new NetworkConnection(context, ApiConfig.getAppPushProfileUrl());
        networkConnection.setParameters(clist);
        networkConnection.setMethod(NetworkConnection.Method.POST);
        // Certificate validation follows the sslEnabled flag of the shared config.
        if (!ApiConfig.getConfig().sslEnabled) {
            networkConnection.setSslValidationEnabled(false);
        }
        NetworkConnection.ConnectionResult result = networkConnection.execute();
        ApiConfig.getConfig();
        return JsonBundleParser.parseToBundle(result.body, "com.torlanix.extra.notifyProfileGet",
                NotifyProfileReturnCode.class);
    }
}
