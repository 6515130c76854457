package app.ui;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.torlanix.data.model.apiresponse.ReturnCode;
import com.torlanix.data.model.memberzone.VipMemberPostData;

import java.util.HashMap;

/**
 * Registers a location member as a VIP member (request 7005, RegisterVIPMember): posts the VipMemberPostData as JSON and returns the parsed ReturnCode under the returnCode
 * key.
 */
public final class VipMemberPostOperation implements RequestService.Operation {

    @Override
    public final Bundle execute(Context ctx, Request req) {
        NetworkConnection conn = new NetworkConnection(ctx, ApiConfig.getRegisterVipMemberUrl());
        conn.setMethod(NetworkConnection.Method.POST);

        HashMap<String, String> headerList = new HashMap<>();
        headerList.put("Content-Type", "application/json");
        conn.setHeaderList(headerList);
        if (!ApiConfig.getConfig().sslEnabled) {
            conn.setSslValidationEnabled(false);
        }

        VipMemberPostData memberPostData = (VipMemberPostData) req.getParcelable("com.torlanix.extra.gson.data");
        conn.setPostText(ApiConfig.gson.toJson(memberPostData));

        return JsonBundleParser.parse(conn.execute().body, "com.torlanix.extra.returnCode", ReturnCode.class);
    }
}
