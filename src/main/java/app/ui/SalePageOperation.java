/*
 * Runs as a DataDroid request operation that fetches one sale page and returns it parsed into a
 * Bundle.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.torlanix.data.model.salepage.SalePage;

import java.util.ArrayList;

public final class SalePageOperation implements RequestService.Operation {

    @Override
    public final Bundle execute(Context context, Request request) {

        ArrayList arraylist = new ArrayList<>();
        // The product id is appended straight to the sale page URL instead of being sent as a
        // parameter, which leaves the parameter list empty.
        NetworkConnection connection = new NetworkConnection(context, ApiConfig.getSalePageUrl() + request.getString("com.torlanix.extra.productId"));
        connection.setParameters(arraylist);
        if(!ApiConfig.getConfig().sslEnabled)
            connection.setSslValidationEnabled(false);
        // The response body is parsed into SalePage and stored under the sale page key, where the
        // request listener reads it.
        return JsonBundleParser.parse(connection.execute().body, "com.torlanix.extra.salePage", SalePage.class);
    }
}
