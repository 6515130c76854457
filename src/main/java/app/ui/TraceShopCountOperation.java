/*
 * POSTs to the trace-shop count endpoint with no parameters, parses the body as an Integer and
 * returns it under the traceShopCount key.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;

public final class TraceShopCountOperation implements RequestService.Operation {

    @Override
    public final Bundle execute(Context context, Request request) {

        NetworkConnection conn = new NetworkConnection(context, ApiConfig.getTraceShopCountUrl());
        conn.setMethod(NetworkConnection.Method.POST);

        if (!ApiConfig.getConfig().sslEnabled) {
            conn.setSslValidationEnabled(false);
        }

        // Parse data
        String result = conn.execute().body;
        Integer data = JsonBundleParser.parse(result, Integer.class);

        Bundle b = new Bundle();
        // putInt unboxes data, so the parse must produce a non-null Integer here.
        b.putInt("com.torlanix.extra.traceShopCount", data);
        return b;
    }
}
