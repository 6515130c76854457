/*
 * POSTs the request's shop id to the trace-shop delete endpoint and returns a boolean under the
 * traceShopDel key.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

public final class TraceShopDelOperation implements RequestService.Operation {

    @Override
    public final Bundle execute(Context context, Request request) {

        ArrayList<BasicNameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("shopId",
                request.getString("com.torlanix.extra.shopId")));

        NetworkConnection conn = new NetworkConnection(context, ApiConfig.getTraceShopDeleteUrl());
        conn.setParameters(params);
        conn.setMethod(NetworkConnection.Method.POST);

        if (!ApiConfig.getConfig().sslEnabled) {
            conn.setSslValidationEnabled(false);
        }

        // Parse data
        String result = conn.execute().body;
        // The body counts as success only if it holds nothing but empty string literals and
        // trailing whitespace, such as an empty body or two quotes; any other text gives false.
        boolean data = result.matches("(\"\")*(\\s*)");

        Bundle b = new Bundle();
        b.putBoolean("com.torlanix.extra.traceShopDel", data);
        return b;
    }
}
