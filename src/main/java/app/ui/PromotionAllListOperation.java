/*
 * A datadroid RequestService.Operation that POSTs the shop id to the promotion list URL. It hands
 * the response body to JsonBundleParser with the promotionAllList extra key and the
 * PromotionAllList class, and returns that Bundle.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.torlanix.data.model.promotion.PromotionAllList;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

public final class PromotionAllListOperation implements RequestService.Operation {

    @Override
    public final Bundle execute(Context context, Request request) {
        NetworkConnection connection = new NetworkConnection(context, ApiConfig.getPromotionListUrl());
        connection.setMethod(NetworkConnection.Method.POST);
        ArrayList<BasicNameValuePair> params = new ArrayList<>();
        // The extra is read under the key "com.exta.shopid" exactly as written and sent as the
        // "ShopId" parameter, so senders must use that same key.
        params.add(new BasicNameValuePair("ShopId", request.getString("com.exta.shopid")));
        connection.setParameters(params);
        if (!ApiConfig.getConfig().sslEnabled) {
            connection.setSslValidationEnabled(false);
        }
        NetworkConnection.ConnectionResult result = connection.execute();
        return JsonBundleParser
                .parse(result.body, "com.torlanix.extra.promotionAllList", PromotionAllList.class);
    }
}
