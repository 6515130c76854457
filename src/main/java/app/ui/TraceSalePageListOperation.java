/*
 * POSTs the shop id from the request to the trace sale-page list endpoint. It returns the Bundle
 * that JsonBundleParser builds from the body with the TraceSalePageList model under the
 * traceSalePageList key.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.torlanix.data.model.trace.TraceSalePageList;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

public final class TraceSalePageListOperation implements RequestService.Operation {

    @Override
    public final Bundle execute(Context context, Request request) {

        ArrayList<BasicNameValuePair> params = new ArrayList<>();
        // The request key carries the extra prefix, while the query name is the plain shopId.
        params.add(new BasicNameValuePair("shopId",
                request.getString("com.torlanix.extra.shopId")));

        NetworkConnection conn = new NetworkConnection(context, ApiConfig.getTraceSalePageDataListUrl());
        conn.setMethod(NetworkConnection.Method.POST);
        conn.setParameters(params);

        // SSL validation is switched off only when the shared config has sslEnabled set to false.
        if (!ApiConfig.getConfig().sslEnabled) {
            conn.setSslValidationEnabled(false);
        }

        // Parse data
        String result = conn.execute().body;
        Bundle data = JsonBundleParser.parse(result, "com.torlanix.extra.traceSalePageList", TraceSalePageList.class);

        return data;
    }
}
