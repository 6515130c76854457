/*
 * POSTs a sale page id and shop id to the trace delete endpoint and turns the reply into a success
 * flag. It also echoes the sale page id back, so whoever gets the Bundle knows which page the
 * result refers to.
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

public final class SalePageDeleteOperation implements RequestService.Operation {

    @Override
    public Bundle execute(Context context, Request request) throws ConnectionException {

        final String url = ApiConfig.getTraceSalePageDeleteUrl();
        final NetworkConnection networkConnection = new NetworkConnection(context, url);
        final ArrayList<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();

        params.add(new BasicNameValuePair("salePageId", request.getString("com.torlanix.extra.salePageId")));
        params.add(new BasicNameValuePair("shopId", request.getString("com.torlanix.extra.shopId")));

        networkConnection.setParameters(params);
        networkConnection.setMethod(NetworkConnection.Method.POST);

        if (!ApiConfig.getConfig().sslEnabled) {
            networkConnection.setSslValidationEnabled(false);
        }

        String responseString = networkConnection.execute().body;

        // Success means the body is made only of zero or more "" pairs followed by optional
        // whitespace. An empty body, "" or "\"\"  " yield true; any JSON object or error text
        // yields false.
        boolean traceSalePageDel = responseString.matches("(\"\")*(\\s*)");
        final Bundle bundle = new Bundle();

        bundle.putBoolean("com.torlanix.extra.traceSalePageDel", traceSalePageDel);

        // The id is copied from the request, not from the response, so it is present even when the
        // delete failed.
        bundle.putString("com.torlanix.extra.traceSalePageId",
                request.getString("com.torlanix.extra.salePageId"));

        return bundle;
    }
}
