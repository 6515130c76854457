/*
 * Runs as a DataDroid request operation that asks the VIP shop info URL about one shop and returns
 * the parsed member zone data.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.torlanix.data.model.memberzone.VipShopInfo;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

/**
 * Posts the shopId and parses the reply into VipShopInfo under
 * "com.torlanix.extra.memberzone.shopvipinfo".
 */
public final class VipShopInfoOperation implements RequestService.Operation {

    @Override
    public final Bundle execute(Context context, Request request) {

        ArrayList<BasicNameValuePair> arraylist = new ArrayList<>();
        // The shop id is taken from the request extra and sent under the parameter name shopId.
        arraylist.add(new BasicNameValuePair("shopId", request.getString("com.torlanix.extra.shopId")));
        NetworkConnection connection = new NetworkConnection(context, ApiConfig.getVipShopInfoUrl());
        // Sent as POST, so the shop id goes in the parameters and not in the URL.
        connection.setMethod(NetworkConnection.Method.POST);
        connection.setParameters(arraylist);
        if(!ApiConfig.getConfig().sslEnabled)
            connection.setSslValidationEnabled(false);
        // The reply body is parsed into VipShopInfo and stored under the member zone key for the
        // listener.
        return JsonBundleParser.parse(connection.execute().body, "com.torlanix.extra.memberzone.shopvipinfo", VipShopInfo.class);
    }
}
