/*
 * Request service operation that fetches a shop's home layout template data and returns it as a
 * Bundle holding an ArrayList of LayoutTemplateCodeAndData.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.exception.ConnectionException;
import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

public final class GetHomeLayoutListOperation implements RequestService.Operation {

    @Override
    public Bundle execute(Context context, Request request) throws ConnectionException {
        ArrayList<BasicNameValuePair> valuePair = new ArrayList<>();

        valuePair.add(new BasicNameValuePair("shopId", request.getString("com.torlanix.extra.shopId")));
        NetworkConnection networkConnection =
                new NetworkConnection(context, ApiConfig.getShopHomeLayoutTemplateDataUrl());
        // No method is set here, unlike the activity operations, so the connection's default
        // method applies.
        networkConnection.setParameters(valuePair);

        if (!ApiConfig.getConfig().sslEnabled) {
            networkConnection.setSslValidationEnabled(false);
        }

        NetworkConnection.ConnectionResult response = networkConnection.execute();

        // The generic list type comes from LayoutTemplateTypeToken, because a plain class literal
        // cannot express ArrayList<LayoutTemplateCodeAndData> for Gson.
        Bundle bundle = JsonBundleParser.parse(response.body, "com.torlanix.extra.allHomeLayoutList", new LayoutTemplateTypeToken(this).getType());

        return bundle;
    }
}
