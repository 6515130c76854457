/*
 * POSTs the shop id to the trace count endpoint and returns the count in a Bundle under the
 * traceSalePageCount key.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.exception.ConnectionException;
import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

public final class SalePageCountOperation implements RequestService.Operation {

    @Override
    public Bundle execute(Context context, Request request) throws ConnectionException {
        final String url = ApiConfig.getTraceSalePageCountUrl();
        final NetworkConnection networkConnection = new NetworkConnection(context, url);
        final ArrayList<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();

        // The shop id is read as a string and sent as a form field named shopId.
        params.add(new BasicNameValuePair("shopId", request.getString("com.torlanix.extra.shopId")));

        networkConnection.setMethod(NetworkConnection.Method.POST);
        networkConnection.setParameters(params);

        // SSL validation is turned off only when the config has sslEnabled false.
        if (!ApiConfig.getConfig().sslEnabled) {
            networkConnection.setSslValidationEnabled(false);
        }

        String responseString = networkConnection.execute().body;

        // The whole body must be a bare JSON number; for example, a body of 7 gives 7.
        Integer traceSalePageCount = JsonBundleParser.parse(responseString, Integer.class);

        final Bundle bundle = new Bundle();

        // putInt unboxes the Integer, so the parse must yield a non-null value.
        bundle.putInt("com.torlanix.extra.traceSalePageCount", traceSalePageCount);

        return bundle;
    }
}
