/*
 * Posts a JSON array string of product ids to the selling-quantity URL and parses the response
 * into a list of SellingQty placed in a Bundle.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

public final class SellingQtyOperation implements RequestService.Operation {

    public SellingQtyOperation() {
    }

    @Override
    public Bundle execute(Context context, Request request) {

        String skuIdsJsonArrayString = request.getString("com.torlanix.extra.productIds");

        ArrayList<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        // All ids travel as a single parameter that holds the whole JSON array string, not as one
        // parameter per id.
        params.add(new BasicNameValuePair("ids", skuIdsJsonArrayString));

        NetworkConnection connection = new NetworkConnection(context, ApiConfig.getSellingQtyListUrl());
        connection.setMethod(NetworkConnection.Method.POST);
        connection.setParameters(params);
        // Certificate validation is turned off only when the shared config has SSL disabled.
        if (!ApiConfig.getConfig().sslEnabled) {
            connection.setSslValidationEnabled(false);
        }

        NetworkConnection.ConnectionResult result = connection.execute();
        Bundle bundle = JsonBundleParser
                .parse(result.body, "com.torlanix.extra.sellingQtyList", new SellingQtyListType(this).getType());

        return bundle;
    }
}
