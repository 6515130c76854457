/*
 * Request service operation that removes a sale page item from the shopping cart. It reads the
 * item parcel from the request, posts shop, sale page, SKU and group sequence to the cart-removal
 * URL, and returns a bundle holding a success flag together with the same item.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.torlanix.data.model.apirequest.SalePageItemValues;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

public final class SalePageCartCheckOperation implements RequestService.Operation {
    @Override
    public final Bundle execute(Context context, Request request) {
        String shoppingCartRemove_url = ApiConfig.getShoppingCartRemoveUrl();

        // The request must carry this parcel; without it, building the parameters below throws.
        SalePageItemValues salePageItem = (SalePageItemValues) request.getParcelable("com.torlanix.extra.salePageItem");

        ArrayList<BasicNameValuePair> parameters = new ArrayList<BasicNameValuePair>();
        parameters.add(new BasicNameValuePair("shopId", salePageItem.shopId));
        parameters.add(new BasicNameValuePair("salePageId", salePageItem.salePageId));
        parameters.add(new BasicNameValuePair("saleProductSKUId", String.valueOf(salePageItem.theSalePage.SaleProductSKUId)));
        parameters.add(new BasicNameValuePair("salePageSeq", String.valueOf(salePageItem.theSalePage.SalePageGroupSeq)));
        NetworkConnection networkConnection = new NetworkConnection(context, shoppingCartRemove_url);
        networkConnection.setParameters(parameters);
        networkConnection.setMethod(NetworkConnection.Method.POST);
        // Certificate validation is turned off only when the config says SSL is not enabled.
        if (!ApiConfig.getConfig().sslEnabled) {
            networkConnection.setSslValidationEnabled(false);
        }
        // Success means the whole body is blank or empty quote pairs followed by whitespace: "",
        // "\"\"" and "\"\"  " match, while "{\"x\":1}" or "  \"\"" do not.
        boolean success = networkConnection.execute().body.matches("(\"\")*(\\s*)");
        Bundle returnBundle = new Bundle();
        returnBundle.putBoolean("com.torlanix.extra.shoppingCartDel", success);
        returnBundle.putParcelable("com.torlanix.extra.shoppingCartSalePageItem", salePageItem);
        return returnBundle;
    }
}
