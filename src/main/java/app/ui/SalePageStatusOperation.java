package app.ui;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.exception.ConnectionException;
import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;

public final class SalePageStatusOperation implements RequestService.Operation {
    @Override
    public final Bundle execute(Context context, Request request) throws ConnectionException {
        // The id is read from the productId extra and appended to the URL unencoded; a null value
        // appends "null".
        String appver = request.getString("com.torlanix.extra.productId");

        NetworkConnection networkConnection = new NetworkConnection(context,
                ApiConfig.getSalePageStatusUrl() + appver);
        networkConnection.setMethod(NetworkConnection.Method.POST);

        // Validation is only ever turned off here, never turned on.
        if (!ApiConfig.getConfig().sslEnabled) {
            networkConnection.setSslValidationEnabled(false);
        }

        NetworkConnection.ConnectionResult connectionResult = networkConnection.execute();

        Bundle salePageStatusBundle = new Bundle();
        // The body must be a JSON string literal naming a SalePageStatus value.
        String salePageStatus = JsonBundleParser.parseJson(connectionResult.body, String.class);
        salePageStatusBundle.putSerializable("com.torlanix.extra.salePageStatus", SalePageStatus.valueOf(salePageStatus));
        return salePageStatusBundle;
    }
}
