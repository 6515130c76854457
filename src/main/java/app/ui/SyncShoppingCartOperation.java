/*
 * Sends a serialised shopping cart and the app version name to the calculate-cart URL. It returns
 * the response parsed as ShoppingCartV3 inside a Bundle.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.torlanix.data.model.shoppingcart.ShoppingCartV3;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

public final class SyncShoppingCartOperation implements RequestService.Operation {

    @Override
    public Bundle execute(Context context, Request request) {

        // Get the request parameters
        String shoppingCart = request.getString("com.torlanix.extra.shoppingCart");
        String appVersionName = request.getString("com.torlanix.extra.appVersionName");

        // Build the URL
        String mUrl = ApiConfig.getCalculateShoppingCartUrl();

        // Build the parameters
        ArrayList<BasicNameValuePair> parameters = new ArrayList<BasicNameValuePair>();
        // The form names differ from the extra keys: the cart goes out as lowercase shoppingcart
        // and the version as appVer.
        parameters.add(new BasicNameValuePair("shoppingcart", shoppingCart));
        parameters.add(new BasicNameValuePair("appVer", appVersionName));

        NetworkConnection connection = new NetworkConnection(context, mUrl);
        connection.setParameters(parameters);
        connection.setMethod(NetworkConnection.Method.POST);
        if (!ApiConfig.getConfig().sslEnabled) {
            connection.setSslValidationEnabled(false);
        }
        NetworkConnection.ConnectionResult connectionResult = connection.execute();

        // The result key is the same as the input extra key, so a caller reads the parsed cart
        // back under the name it used to send the cart string.
        return JsonBundleParser.parse(connectionResult.body, "com.torlanix.extra.shoppingCart", ShoppingCartV3.class);
    }
}
