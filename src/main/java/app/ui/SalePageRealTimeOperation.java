/*
 * Fetches real-time sale data for one product with a POST to the sale-page URL followed by the
 * product ID. It then parses the JSON reply into a Bundle under the sold-quantity key.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.torlanix.data.model.salepage.SalePageRealTimeDatum;

public final class SalePageRealTimeOperation implements RequestService.Operation {
    @Override
    public Bundle execute(Context context, Request request) {
        String productId = request.getString("com.torlanix.extra.productId");

        NetworkConnection networkConnection = new NetworkConnection(context,
            ApiConfig.getSalePageRealTimeDataUrl() + productId);
        networkConnection.setMethod(NetworkConnection.Method.POST);

        NetworkConnection.ConnectionResult result = networkConnection.execute();
        return JsonBundleParser.parse(result.body, "com.torlanix.extra.soldqty", SalePageRealTimeDatum.class);
    }
}
