/*
 * Reads a Facebook id and access token from the request and calls the Graph picture endpoint with
 * a GET. The JSON reply is parsed as FBPhotos and stored under the photos extra key of the
 * returned Bundle.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.exception.ConnectionException;
import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.torlanix.data.model.fanpage.FBPhotos;

public final class FbPhotosOperation implements RequestService.Operation {

    @Override
    public Bundle execute(Context context, Request request) throws ConnectionException {

        String fbId = request.getString("fb.id");
        String FB_TOKEN = request.getString("fb.token");

        // Both values are inserted as-is, with no URL encoding, so the id and token must already
        // be URL-safe.
        String urlStr = String.format("https://graph.facebook.com/%s/picture?access_token=%s", fbId, FB_TOKEN);

        // Unlike the shop API operations, this connection never checks the sslEnabled setting.
        NetworkConnection networkConnection = new NetworkConnection(context, urlStr );
        networkConnection.setMethod(NetworkConnection.Method.GET);

        String responseString = networkConnection.execute().body;

        Bundle bundle = JsonBundleParser.parse(responseString, "com.torlanix.extra.fb.photos", FBPhotos.class);

        return bundle;
    }
}
