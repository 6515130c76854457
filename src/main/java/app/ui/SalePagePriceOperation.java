/*
 * Fetches a sale page's price as a request-service operation. It appends the product id to the
 * price URL, sends a POST without parameters, and parses the JSON body into a SalePagePrice
 * returned in a Bundle.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.torlanix.data.model.salepage.SalePagePrice;

public final class SalePagePriceOperation implements RequestService.Operation {
    @Override
    public Bundle execute(Context context, Request request) {

        String salePageId = request.getString("com.torlanix.extra.productId");
        // The id is concatenated straight onto the URL, so a null id becomes the text "null".
        NetworkConnection conn = new NetworkConnection(context, ApiConfig.getSalePagePriceUrl() + salePageId);
        conn.setMethod(NetworkConnection.Method.POST);

        // SSL validation is turned off only when the app config has SSL disabled.
        if (!ApiConfig.getConfig().sslEnabled) {
            conn.setSslValidationEnabled(false);
        }

        return JsonBundleParser.parse(conn.execute().body,
                "com.torlanix.extra.salePagePrice",
                SalePagePrice.class);
    }
}
