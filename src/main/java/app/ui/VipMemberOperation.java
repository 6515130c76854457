/*
 * Request-service operation that fetches a VIP member item for a shop and member card. It copies
 * the shop id, member card id, binding rule and app version from the request's extras into form
 * fields and adds a fixed dropdown-address flag. It then sends them and parses the JSON reply into
 * VipMemberItemData under the memberitem extra key.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.torlanix.data.model.memberzone.VipMemberItemData;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

public final class VipMemberOperation
        implements
        RequestService.Operation {

    @Override
    public final Bundle execute(Context context, Request request) {

        NetworkConnection connection = new NetworkConnection(context, ApiConfig
                .getVipMemberItemUrl());

        ArrayList<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("shopId", request
                .getString("com.torlanix.extra.shopId")));
        params.add(new BasicNameValuePair("memberCardId", request
                .getString("com.torlanix.extra.member.id")));
        // ruleEnum takes its value from the isbinding extra, so callers put the rule there.
        params.add(new BasicNameValuePair("ruleEnum", request
                .getString("com.torlanix.extra.isbinding")));
        params.add(new BasicNameValuePair("appVer", request.getString("com.torlanix.extra.appVersionName")));
        // Always sent as the literal string true, whatever the request holds.
        params.add(new BasicNameValuePair("isDropDownListAddress", "true"));

        // No method is set, so the connection keeps NetworkConnection's default, unlike the
        // quantity update, which sets POST.
        connection.setParameters(params);
        AppConfig apiConfig = ApiConfig.getConfig();
        if (!apiConfig.sslEnabled) {
            // Ssl validation is turned off by the configuration
            connection.setSslValidationEnabled(false);
        }

        // execute blocks until the response arrives, so this operation must run off the main
        // thread.
        NetworkConnection.ConnectionResult result = connection.execute();

        Bundle bundle = JsonBundleParser.parse(result.body, "com.torlanix.extra.memberzone.memberitem",
                VipMemberItemData.class);
        return bundle;
    }
}
