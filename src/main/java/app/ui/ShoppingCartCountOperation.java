/*
 * Posts the shop id from the request to the shopping-cart count endpoint. The parsed integer count
 * is returned in a new Bundle under a fixed extra key.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

/**
 * Network operation to communicate with buyer shopping Cart Count webservice.
 */
public final class ShoppingCartCountOperation implements RequestService.Operation {
    @Override
    public final Bundle execute(Context context, Request request) {
        final ArrayList<BasicNameValuePair> parameters = new ArrayList<BasicNameValuePair>();
        parameters.add(new BasicNameValuePair("shopId", request
                .getString("com.torlanix.extra.shopId")));

        final NetworkConnection connection = new NetworkConnection(context,
                ApiConfig.getShoppingCartCountUrl());
        connection.setMethod(NetworkConnection.Method.POST);
        connection.setParameters(parameters);

        final AppConfig config = ApiConfig.getConfig();
        // Certificate validation is turned off only when the app configuration marks SSL as
        // disabled.
        if (!config.sslEnabled) {
            connection.setSslValidationEnabled(false);
        }
        final NetworkConnection.ConnectionResult result = connection.execute();
        // The body is parsed as a single Integer. putInt unboxes it, so a null result throws
        // NullPointerException instead of storing zero.
        final Integer count = JsonBundleParser.parse(result.body, Integer.class);
        final Bundle bundle = new Bundle();
        bundle.putInt("com.torlanix.extra.shoppingCartCount", count);

        return bundle;
    }
}
