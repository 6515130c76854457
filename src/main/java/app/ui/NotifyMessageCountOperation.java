/*
 * Request operation that posts a shop id to the notification count endpoint, parses the reply body
 * as an Integer and returns it as an int in a Bundle.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

public final class NotifyMessageCountOperation implements RequestService.Operation
{
    @Override
    public final Bundle execute(Context context, Request request) {
        ArrayList<BasicNameValuePair> params = new ArrayList<>();
        // The shop id is read from the request's shopId extra and sent as the shopId form field.
        params.add(new BasicNameValuePair("shopId", request.getString("com.torlanix.extra.shopId")));
        NetworkConnection connection;
        (connection = new NetworkConnection(context, ApiConfig.getNotificationCountUrl())).setMethod(NetworkConnection.Method.POST);
        connection.setParameters(params);
        // Certificate validation is turned off only when the app config reports SSL as not
        // enabled.
        if(!ApiConfig.getConfig().sslEnabled) {
            connection.setSslValidationEnabled(false);
        }

        // intValue() unboxes the parsed result, so the parser must return a non-null Integer here.
        Integer count = JsonBundleParser.parse(connection.execute().body, Integer.class);
        Bundle bundle = new Bundle();
        bundle.putInt("com.torlanix.extra.notifyMessageCount", count.intValue());
        return bundle;
    }
}
