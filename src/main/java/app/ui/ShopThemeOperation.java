/*
 * Runs as one request-service operation. It takes the shop id and template name from the request,
 * sends them as query parameters of a GET to the official shop theme URL, and parses the response
 * body as JSON into the returned bundle. SSL validation is turned off only when the shared
 * configuration says SSL is disabled.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.torlanix.data.model.theme.ShopTheme;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

/**
 * Loads the shop's official theme for one template name (request 13000) into a ShopTheme under
 * "com.torlanix.extra.shop.theme".
 */
public final class ShopThemeOperation implements RequestService.Operation {

    @Override
    public final Bundle execute(Context context, Request request) {
        ArrayList<BasicNameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("shopId", request.getString("shopId")));
        params.add(new BasicNameValuePair("templateName", request.getString("templateName")));

        NetworkConnection connection = new NetworkConnection(context, ApiConfig.getOfficialShopThemeUrl());
        connection.setParameters(params);
        connection.setMethod(NetworkConnection.Method.GET);
        // The flag is read from the shared config on every call, so a config change takes effect
        // from the next request on.
        if (!ApiConfig.getConfig().sslEnabled) {
            connection.setSslValidationEnabled(false);
        }
        // The parser's bundle is returned unchanged as the operation's result.
        return JsonBundleParser.parse(connection.execute().body, "com.torlanix.extra.shop.theme", ShopTheme.class);
    }
}
