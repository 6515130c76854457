/*
 * Fetches the sale pages before and after a given one as a request-service operation. It posts the
 * product id, number, sort order and an optional category id to the shop's prev-and-next URL. The
 * JSON body is parsed into a SalePagePrevNextList, which is returned in a Bundle under a fixed
 * key.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.torlanix.data.model.salepage.SalePagePrevNextList;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

public final class SalePagePrevNextOperation2 implements RequestService.Operation {

    @Override
    public Bundle execute(Context context, Request request) {
        ArrayList<BasicNameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("id", request.getString("com.torlanix.extra.productId")));
        params.add(new BasicNameValuePair("number", request.getString("com.torlanix.extra.number")));
        params.add(new BasicNameValuePair("orderby", request.getString("com.torlanix.extra.orderBy")));
        // cid is sent only when the request carries a category id; otherwise the server gets just
        // id, number and orderby.
        if (request.contains("com.torlanix.extra.categoryId")) {
            params.add(new BasicNameValuePair("cid", request.getString("com.torlanix.extra.categoryId")));
        }

        NetworkConnection conn = new NetworkConnection(context, ApiConfig.getShopPrevAndNextSalePageIdUrl());
        conn.setMethod(NetworkConnection.Method.POST);
        conn.setParameters(params);
        // SSL validation is turned off only when the app config has SSL disabled.
        if (!ApiConfig.getConfig().sslEnabled) {
            conn.setSslValidationEnabled(false);
        }
        // The raw response body is parsed into the model class and stored under the extra key that
        // callers read.
        return JsonBundleParser.parse(conn.execute().body,
                "com.torlanix.extra.salePagePreNextList",
                SalePagePrevNextList.class);
    }
}
