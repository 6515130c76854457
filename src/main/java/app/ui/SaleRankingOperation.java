/*
 * Fetches the hot sale ranking with a GET request and returns the body parsed as SaleRanking in a
 * Bundle under the hot salepage ranking key.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.torlanix.data.model.ranking.SaleRanking;

public final class SaleRankingOperation implements RequestService.Operation {
    @Override
    public final Bundle execute(Context context, Request request) {
        ApiConfig.getConfig();
        ApiConfig.getHotSaleRankingListUrl();
        request.getString("com.torlanix.extra.platform");
        request.getString("com.torlanix.extra.shopId");
        request.getString("com.torlanix.extra.appver");
        // The query string is appended directly to the ranking URL with no separator added here,
        // and any missing extra is concatenated as the literal text null.
        String urlTmp = ApiConfig.getHotSaleRankingListUrl() + "period=" + request.getString("com.torlanix.extra.platform")
                + "&shopId=" + request.getString("com.torlanix.extra.shopId")
                + "&maxCount=" + request.getString("com.torlanix.extra.appver");
        NetworkConnection conn = new NetworkConnection(context, urlTmp);
        conn.setMethod(NetworkConnection.Method.GET);
        // Certificate validation is switched off only when the API config has SSL disabled.
        if (!ApiConfig.getConfig().sslEnabled){
            conn.setSslValidationEnabled(false);
        }
        NetworkConnection.ConnectionResult result = conn.execute();
        String responseTmp = result.body;
        ApiConfig.getConfig();
        return JsonBundleParser.parse(responseTmp, "com.torlanix.extra.hot.salepage.ranking", SaleRanking.class);
    }
}
