/*
 * Request-service operation that fetches one promotion's details. It POSTs the promotion id as
 * parameter "Id" to the configured detail URL and parses the JSON reply into a PromotionDetail
 * inside the returned Bundle.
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
import com.torlanix.data.model.promotion.PromotionDetail;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

public final class PromotionDetailOperation implements RequestService.Operation
{
    @Override
    public final Bundle execute(Context context, Request request)
            throws ConnectionException, DataException, CustomRequestException
    {
        String promotionId = request.getString("com.torlanix.extra.promotionId");

        // The id travels in the POST body rather than the URL; a missing id is passed on as a null
        // parameter value.
        ArrayList<BasicNameValuePair> requestParameterList = new ArrayList<BasicNameValuePair>();
        requestParameterList.add(new BasicNameValuePair("Id", promotionId));

        NetworkConnection conn = null;
        conn = new NetworkConnection(context, ApiConfig.getPromotionDetailUrl());
        conn.setParameters(requestParameterList);
        conn.setMethod(NetworkConnection.Method.POST);

        // As in FreeGiftSalePageOperation, certificate validation is skipped only when the config
        // disables SSL.
        if (!(ApiConfig.getConfig().sslEnabled)) {
            conn.setSslValidationEnabled(false);
        }

        // Connection failures leave execute as a ConnectionException and propagate to the service.
        NetworkConnection.ConnectionResult result = conn.execute();
        // The parsed model is stored under "com.torlanix.extra.promotionDetail", so callers must
        // read that key.
        return JsonBundleParser.parse(result.body, "com.torlanix.extra.promotionDetail", PromotionDetail.class);
    }
}
