/*
 * A datadroid RequestService.Operation that sends a GET with the request's shopId extra to the
 * editor pick list URL. It then hands the response body to JsonBundleParser with the
 * recommandation extra key and the InfoModuleRecommandation class, and returns the resulting
 * Bundle.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.torlanix.data.model.infomodule.InfoModuleRecommandation;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

public final class InfoModuleRecommandationOperation implements RequestService.Operation {

    @Override
    public final Bundle execute(Context context, Request request) {
        ArrayList<BasicNameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("shopId", request.getString("com.torlanix.extra.shopId")));
        NetworkConnection connection = new NetworkConnection(context, ApiConfig.getEditorPickListUrl());
        connection.setMethod(NetworkConnection.Method.GET);
        connection.setParameters(params);
        // Certificate validation is switched off for this connection only when the shared
        // ApiConfig has sslEnabled set to false.
        if (!ApiConfig.getConfig().sslEnabled) {
            connection.setSslValidationEnabled(false);
        }
        NetworkConnection.ConnectionResult result = connection.execute();
        return JsonBundleParser.parse(result.body, "com.torlanix.extra.infomodule.recommandation",
                InfoModuleRecommandation.class);
    }
}
