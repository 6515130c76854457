/*
 * Posts an add-to-cart request. It reads the shop, sale page, SKU and quantity strings from the
 * Request and sends them as POST form parameters to the shopping-cart insert URL. It returns the
 * JSON response parsed into a ReturnCode inside a Bundle, and execute blocks until the HTTP call
 * has finished.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.torlanix.data.model.apiresponse.ReturnCode;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

public final class AddToCartOperation implements RequestService.Operation {

	@Override
	public Bundle execute(Context context, Request request) {

		// Get the request parameters
		String shopId = request.getString("com.torlanix.extra.shopId");
        String salePageId = request.getString("com.torlanix.extra.salePageId");
        String saleProductSKUId = request.getString("com.torlanix.extra.saleProductSKUId");
        String qty = request.getString("com.torlanix.extra.qty");

        // Build the URL
        String mUrl = ApiConfig.getShoppingCartInsertUrl();

		// Build the parameters
		ArrayList<BasicNameValuePair> parameters = new ArrayList<BasicNameValuePair>();
		parameters.add(new BasicNameValuePair("shopId", shopId));
		parameters.add(new BasicNameValuePair("salePageId", salePageId));
		parameters.add(new BasicNameValuePair("saleProductSKUId", saleProductSKUId));
		parameters.add(new BasicNameValuePair("qty", qty));

		// The connection gets its parameters and POST method before execute, because execute is
		// what sends them.
		NetworkConnection connection = new NetworkConnection(context, mUrl);
        connection.setParameters(parameters);
        connection.setMethod(NetworkConnection.Method.POST);



        if (!ApiConfig.getConfig().sslEnabled) {
            connection.setSslValidationEnabled(false);
        }

		NetworkConnection.ConnectionResult connectionResult = connection.execute();
		// The parsed ReturnCode goes under the returnCode extra, so callers read it from the
		// returned Bundle under that key.
		return JsonBundleParser.parse(connectionResult.body, "com.torlanix.extra.returnCode", ReturnCode.class);
	}
}
