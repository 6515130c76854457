/*
 * Request operation that fetches one page of notification messages for a shop: it posts shop id,
 * start index and max count as form fields and returns the parsed list under the list extra key.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

public final class NotifyMessageListOperation implements RequestService.Operation
{
    @Override
    public final Bundle execute(Context context, Request request) {
        ArrayList<BasicNameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("shopId", request.getString("com.torlanix.extra.shopId")));
        // The paging values are passed on as the strings held in the request, without conversion
        // or range checks.
        params.add(new BasicNameValuePair("startIndex", request.getString("com.torlanix.extra.startIndex")));
        params.add(new BasicNameValuePair("maxCount", request.getString("com.torlanix.extra.maxCount")));
        NetworkConnection connection;
        (connection = new NetworkConnection(context, ApiConfig.getNotificationListUrl())).setMethod(NetworkConnection.Method.POST);
        connection.setParameters(params);
        if(!ApiConfig.getConfig().sslEnabled) {
            connection.setSslValidationEnabled(false);
        }

        // The element type for parsing is the Type that NotifyMessageListType's getType() returns.
        return JsonBundleParser.parse(connection.execute().body, "com.torlanix.extra.notifyMessageList", new NotifyMessageListType(this).getType());
    }
}
