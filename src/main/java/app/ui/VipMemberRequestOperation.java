/*
 * Request service operation that posts VIP member data to the binding-shop-location VIP member
 * URL. execute delegates to postMemberData, which builds a JSON POST connection. It serializes the
 * request's VipMemberPostData with the shared Gson instance and parses the response body into a
 * ReturnCode bundle.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.torlanix.data.model.apiresponse.ReturnCode;
import com.torlanix.data.model.memberzone.VipMemberPostData;

import java.util.HashMap;

public final class VipMemberRequestOperation implements RequestService.Operation {
    public VipMemberRequestOperation() {
        super();
    }

    @Override
    public final Bundle execute(Context ctx, Request req) {
        return postMemberData(ctx, req, ApiConfig.getBindingShopLocationVipMemberUrl());
    }

    /**
     * Posts the request's VipMemberPostData as JSON to url and returns the parsed ReturnCode under
     * the returnCode key; shared by the VIP member post operations (7003, 7004, 7005).
     */
    static Bundle postMemberData(Context ctx, Request req, String url) {
        NetworkConnection conn = new NetworkConnection(ctx, url);
        conn.setMethod(NetworkConnection.Method.POST);

        HashMap<String, String> headerList = new HashMap<>();
        headerList.put("Content-Type", "application/json");
        conn.setHeaderList(headerList);
        // SSL validation is turned off only when the config's sslEnabled is false; otherwise the
        // connection keeps its default setting.
        if (!ApiConfig.getConfig().sslEnabled) {
            conn.setSslValidationEnabled(false);
        }

        // The request must carry the member data under this extra key; it is serialized before
        // anything is sent.
        VipMemberPostData memberPostData = (VipMemberPostData) req.getParcelable("com.torlanix.extra.gson.data");
        conn.setPostText(ApiConfig.gson.toJson(memberPostData));

        // conn.execute() sends the request here, and its response body is the text handed to
        // JsonBundleParser.
        return JsonBundleParser.parse(conn.execute().body, "com.torlanix.extra.returnCode", ReturnCode.class);
    }
}
