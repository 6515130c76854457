/*
 * Fetches a shop's introduction. The shop id is sent as the shopid parameter to the introduction
 * URL, and the reply is parsed into a ShopIntroduction stored in the returned Bundle. Certificate
 * checks follow the sslEnabled setting.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.torlanix.data.model.shopinfo.ShopIntroduction;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

public final class ShopIntroductionOperation implements RequestService.Operation {
    public final Bundle execute(Context context, Request request) {
        ArrayList<BasicNameValuePair> params = new ArrayList<>();
        // Unlike the category request, the id travels as a parameter, not in the URL.
        params.add(new BasicNameValuePair("shopid", request.getString("com.torlanix.extra.shopId")));
        NetworkConnection connection = new NetworkConnection(context, ApiConfig.getShopIntroductionUrl());
        connection.setParameters(params);
        // An sslEnabled of false turns off certificate validation for this connection only.
        if (!ApiConfig.getConfig().sslEnabled) {
            connection.setSslValidationEnabled(false);
        }
        return JsonBundleParser.parseBundle(connection.execute().body, "com.torlanix.extra.shopIntroduction", ShopIntroduction.class);
    }
}
