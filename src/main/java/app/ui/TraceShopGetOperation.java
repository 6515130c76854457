package app.ui;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.torlanix.data.model.trace.TraceShopList;

/**
 * Loads the member's traced shops (request 806) into a TraceShopList under
 * "com.torlanix.extra.traceShopList"; like the trace count, it relies on the session cookie.
 */
public final class TraceShopGetOperation implements RequestService.Operation {

    @Override
    public final Bundle execute(Context context, Request request) {

        // No request values are read: the member is known only from the session, not from
        // parameters.
        NetworkConnection conn = new NetworkConnection(context, ApiConfig.getTraceShopDataListUrl());
        conn.setMethod(NetworkConnection.Method.POST);

        // Certificate validation is turned off only when the config's sslEnabled is false.
        if (!ApiConfig.getConfig().sslEnabled) {
            conn.setSslValidationEnabled(false);
        }

        String result = conn.execute().body;
        return JsonBundleParser.parse(result, "com.torlanix.extra.traceShopList", TraceShopList.class);
    }
}
