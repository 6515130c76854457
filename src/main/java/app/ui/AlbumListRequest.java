/*
 * Fetches a shop's album list through the BaseNetworkOperation hooks. It builds shopId plus fixed
 * paging parameters, connects to the V2 album list URL through the inherited createConnection, and
 * hands the body to JsonBundleParser with the albumlist extra key and InfomoduleGetAlbumListModel.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.torlanix.data.model.infomodule.albumlist.InfomoduleGetAlbumListModel;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

public final class AlbumListRequest extends BaseNetworkOperation {

    @Override
    protected final ArrayList<BasicNameValuePair> buildParams(Request request) {
        ArrayList<BasicNameValuePair> params = new ArrayList<>();

        params.add(new BasicNameValuePair("shopId", request.getString("shopId")));
        // Paging is fixed, so every call asks for the same window, startIndex 0 with maxCount 100,
        // whatever the Request holds; only shopId varies.
        params.add(new BasicNameValuePair("maxCount", "100"));
        params.add(new BasicNameValuePair("startIndex", "0"));

        return params;
    }

    @Override
    protected final NetworkConnection.ConnectionResult executeConnection(Context context, ArrayList<BasicNameValuePair> params) {
        NetworkConnection conn = createConnection(context, ApiConfig.getAlbumListV2Url(), params);
        return conn.execute();
    }

    @Override
    protected final Bundle parseResult(NetworkConnection.ConnectionResult result) {
        return JsonBundleParser.parse(result.body,
                "com.torlanix.extra.infomodule.albumlist", InfomoduleGetAlbumListModel.class);
    }
}
