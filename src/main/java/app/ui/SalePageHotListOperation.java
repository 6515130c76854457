package app.ui;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.torlanix.data.model.salepage.SalePageHotList;

import java.util.ArrayList;

/**
 * Fetches the hot sale pages of a shop category (request 509); the category id is appended to the
 * hot list URL and the reply is parsed into SalePageHotList.
 */
public final class SalePageHotListOperation implements RequestService.Operation {

    @Override
    public final Bundle execute(Context context, Request request) {
        ArrayList arraylist = new ArrayList<>();
        // The category id is appended directly to the URL, and the parameter list stays empty.
        NetworkConnection connection = new NetworkConnection(context, ApiConfig.getSalePageHotListUrl() + request.getString("com.torlanix.extra.categoryId"));
        connection.setParameters(arraylist);
        // Certificate validation is turned off only when the config has sslEnabled false.
        if (!ApiConfig.getConfig().sslEnabled)
            connection.setSslValidationEnabled(false);
        // The reply body is parsed as JSON into SalePageHotList and stored under the hot list key.
        return JsonBundleParser.parse(connection.execute().body, "com.torlanix.extra.salePageHotList", SalePageHotList.class);
    }
}
