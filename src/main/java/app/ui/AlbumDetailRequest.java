/*
 * Fetches one album's detail by filling in the three BaseNetworkOperation hooks. It builds a
 * single albumId parameter from the Request, connects to the album detail URL through the
 * inherited createConnection, and hands the response body to JsonBundleParser with the albumdetail
 * extra key and InfomoduleGetAlbumDetailModel.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.torlanix.data.model.infomodule.albumdetail.InfomoduleGetAlbumDetailModel;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

public final class AlbumDetailRequest extends BaseNetworkOperation {

    @Override
    protected final ArrayList<BasicNameValuePair> buildParams(Request request) {
        ArrayList<BasicNameValuePair> params = new ArrayList<>();
        // The Request's "albumId" value is passed on unchanged as the only parameter.
        params.add(new BasicNameValuePair("albumId", request.getString("albumId")));
        return params;
    }

    @Override
    protected final NetworkConnection.ConnectionResult executeConnection(Context context, ArrayList<BasicNameValuePair> params) {
        NetworkConnection conn = createConnection(context, ApiConfig.getAlbumDetailUrl(), params);
        return conn.execute();
    }

    @Override
    protected final Bundle parseResult(NetworkConnection.ConnectionResult result) {
        return JsonBundleParser.parse(result.body,
                "com.torlanix.extra.infomodule.albumdetail", InfomoduleGetAlbumDetailModel.class);
    }
}
