/*
 * Request-service operation that fetches a free-gift sale page. It reads the page id from the
 * request and appends it to the configured base URL. It then performs the call and parses the JSON
 * body into a FreeGiftSalePage stored in the returned Bundle.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.exception.ConnectionException;
import com.foxykeep.datadroid.exception.CustomRequestException;
import com.foxykeep.datadroid.exception.DataException;
import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.torlanix.data.model.promotion.FreeGiftSalePage;

public final class FreeGiftSalePageOperation implements RequestService.Operation
{
    @Override
    public final Bundle execute(Context context, Request request)
            throws ConnectionException, DataException, CustomRequestException
    {
        String giftSalePageId = request.getString("com.torlanix.extra.freeGiftSalePageId");

        NetworkConnection conn = null;
        // The id is concatenated straight onto the URL; for example base "B" and id "42" gives
        // "B42". A missing id appends the text "null".
        conn = new NetworkConnection(context, ((new StringBuilder(String.valueOf(ApiConfig.getIsGiftSalePageUrl()))).append(giftSalePageId).toString()));
        // Certificate validation is turned off for this connection only when the config's
        // sslEnabled flag is false.
        if (!(ApiConfig.getConfig().sslEnabled))
        {
            conn.setSslValidationEnabled(false);
        }
        // Network failures leave execute as a ConnectionException, which propagates to the request
        // service instead of producing a Bundle.
        NetworkConnection.ConnectionResult result = conn.execute();
        // The result key differs from the extra's name, so readers must use
        // "com.torlanix.extra.promotionGiftSalePage".
        return JsonBundleParser.parse(result.body, "com.torlanix.extra.promotionGiftSalePage", FreeGiftSalePage.class);
    }
}
