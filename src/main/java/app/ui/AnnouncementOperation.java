/*
 * Fetches the app announcement list. It reads the app version, OS version, platform and shop id
 * from the request extras and sends them as GET parameters to the configured announcement URL. It
 * then parses the JSON response into a Bundle of Announcement objects.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.torlanix.data.model.appmain.Announcement;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

public final class AnnouncementOperation implements RequestService.Operation {

    public AnnouncementOperation() {
    }

    @Override
    public Bundle execute(Context context, Request request) {

        String appVersion = request.getString("com.torlanix.extra.appver");
        // The OS version is sent with an "Android_" prefix, so an extra of "9" goes out as
        // "Android_9".
        String osVersion = "Android_" + request.getString("com.torlanix.extra.osver");
        String platform = request.getString("com.torlanix.extra.platform");
        String shopId = request.getString("com.torlanix.extra.shopId");

        ArrayList<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("appVersion", appVersion));
        params.add(new BasicNameValuePair("osVersion", osVersion));
        params.add(new BasicNameValuePair("platform", platform));
        params.add(new BasicNameValuePair("shopID", shopId));

        NetworkConnection connection = new NetworkConnection(context, ApiConfig.getAppAnnouncementListUrl());
        connection.setMethod(NetworkConnection.Method.GET);
        connection.setParameters(params);
        // Certificate validation is switched off only when the shared config says SSL is disabled;
        // otherwise the connection keeps its default behaviour.
        if (!ApiConfig.getConfig().sslEnabled) {
            connection.setSslValidationEnabled(false);
        }

        ApiConfig.getConfig();
        ApiConfig.getAppAnnouncementListUrl();
        request.getString("com.torlanix.extra.platform");
        request.getString("com.torlanix.extra.shopId");
        request.getString("com.torlanix.extra.appver");
        request.getString("com.torlanix.extra.osver");

        NetworkConnection.ConnectionResult result = connection.execute();
        ApiConfig.getConfig();
        // The parsed announcements are stored in the returned Bundle under the member key, so
        // whoever receives the result reads them back by that same key.
        Bundle bundle = JsonBundleParser.parse(result.body, "com.torlanix.extra.mix.member", Announcement.class);

        return bundle;
    }
}
