/*
 * Network operation for one video's details. buildParams takes the videoId from the Request.
 * executeConnection sends that parameter list to the video-detail URL through the base class's
 * createConnection. parseResult turns the JSON body into an InfomoduleGetVideoDetailModel stored
 * in a Bundle under the videodetail extra key.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.torlanix.data.model.infomodule.videodetail.InfomoduleGetVideoDetailModel;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

public final class VideoDetailRequest extends BaseNetworkOperation {
    protected final ArrayList<BasicNameValuePair> buildParams(Request request) {
        ArrayList<BasicNameValuePair> arrayList = new ArrayList<>();
        // videoId is the only parameter sent.
        arrayList.add(new BasicNameValuePair("videoId", request.getString("videoId")));
        return arrayList;
    }

    protected final NetworkConnection.ConnectionResult executeConnection(Context context, ArrayList<BasicNameValuePair> arrayList) {
        return super.createConnection(context, ApiConfig.getVideoDetailUrl(), arrayList).execute();
    }

    protected final Bundle parseResult(NetworkConnection.ConnectionResult connectionResult) {
        return JsonBundleParser.parse(connectionResult.body, "com.torlanix.extra.infomodule.videodetail", InfomoduleGetVideoDetailModel.class);
    }
}
