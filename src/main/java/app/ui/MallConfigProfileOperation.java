/*
 * Request service operation that posts to the mall configuration profile endpoint without
 * parameters. It returns a Bundle that JsonBundleParser builds from the body as a
 * MallConfigProfile under the config profile key.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.torlanix.data.model.mallapp.MallConfigProfile;

public final class MallConfigProfileOperation
    implements RequestService.Operation
{
    public final Bundle execute(Context context, Request request)
    {
        NetworkConnection networkconnection = new NetworkConnection(context, ApiConfig.getMallConfigurationProfileUrl());
        // POST is set explicitly, and no request extras are read, so every call is identical.
        networkconnection.setMethod(NetworkConnection.Method.POST);
        if(!ApiConfig.getConfig().sslEnabled)
        {
            networkconnection.setSslValidationEnabled(false);
        }
        NetworkConnection.ConnectionResult connectionresult = networkconnection.execute();
        String s = connectionresult.body;
        return JsonBundleParser.parse(s, "com.torlanix.extra.mall.config.profile", MallConfigProfile.class);
    }
}
