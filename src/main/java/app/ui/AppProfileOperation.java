/*
 * Fetches the sale page more-info URL from ApiConfig over a datadroid connection and parses the
 * JSON body into a Bundle that holds an AppProfile under the app settings extra key.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.exception.ConnectionException;
import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.torlanix.data.model.openapp.AppProfile;

public final class AppProfileOperation implements RequestService.Operation {

    @Override
    public final Bundle execute(Context context, Request request) throws ConnectionException {

        NetworkConnection networkConnection =
                new NetworkConnection(context,ApiConfig.getSalePageMoreInfoUrl());

        // When the config has SSL turned off, certificate validation is switched off for this one
        // connection; otherwise the library default applies.
        if(!ApiConfig.getConfig().sslEnabled) {
            networkConnection.setSslValidationEnabled(false);
        }
        NetworkConnection.ConnectionResult response = networkConnection.execute();
        String jsonString = response.body;
        return JsonBundleParser.parse(jsonString, "com.torlanix.extra.app.settings", AppProfile.class);
    }
}
