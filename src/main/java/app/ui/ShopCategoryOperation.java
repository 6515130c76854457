/*
 * Fetches a shop's category list. The shop id from the request is appended to the category URL,
 * and the JSON reply is parsed into a ShopCategoryList inside the returned Bundle.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.torlanix.data.model.category.ShopCategoryList;

import java.util.ArrayList;

public final class ShopCategoryOperation implements RequestService.Operation {
    public final Bundle execute(Context context, Request request) {
        ArrayList params = new ArrayList();
        // The id is concatenated as is onto the end of the base URL; a missing id appends the text
        // null.
        NetworkConnection connection = new NetworkConnection(context, ApiConfig.getShopCategoryListUrl() + request.getString("com.torlanix.extra.shopId"));
        connection.setParameters(params);
        // Certificate validation is turned off for this connection when the configuration's
        // sslEnabled is false.
        if (!ApiConfig.getConfig().sslEnabled) {
            connection.setSslValidationEnabled(false);
        }
        return JsonBundleParser.parseBundle(connection.execute().body, "com.torlanix.extra.shopCategoryList", ShopCategoryList.class);
    }
}
