/*
 * Network operation for a shop's video list. buildParams pairs the shopId from the Request with
 * fixed paging values. executeConnection sends them to the V2 video-list URL through
 * createConnection. parseResult maps the JSON body to an InfomoduleGetVideoListModel under the
 * videolist extra key.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.torlanix.data.model.infomodule.videolist.InfomoduleGetVideoListModel;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

public final class VideoListRequest extends BaseNetworkOperation {
    protected final ArrayList<BasicNameValuePair> buildParams(Request request) {
        ArrayList<BasicNameValuePair> arrayList = new ArrayList<>();
        arrayList.add(new BasicNameValuePair("shopId", request.getString("shopId")));
        // Paging is fixed to the first page of up to 100 entries (startIndex 0, maxCount 100), so
        // entries past the hundredth are never requested.
        arrayList.add(new BasicNameValuePair("maxCount", "100"));
        arrayList.add(new BasicNameValuePair("startIndex", "0"));
        return arrayList;
    }

    protected final NetworkConnection.ConnectionResult executeConnection(Context context, ArrayList<BasicNameValuePair> arrayList) {
        return super.createConnection(context, ApiConfig.getVideoListV2Url(), arrayList).execute();
    }

    protected final Bundle parseResult(NetworkConnection.ConnectionResult connectionResult) {
        return JsonBundleParser.parse(connectionResult.body, "com.torlanix.extra.infomodule.videolist", InfomoduleGetVideoListModel.class);
    }
}
