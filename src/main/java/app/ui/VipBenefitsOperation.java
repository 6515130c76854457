/*
 * Requests the VIP member benefits for a shop with a GET that carries shopId as its only
 * parameter. The response body is parsed into VipMemberBenefitsModel under the vip member benefits
 * key.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.torlanix.data.model.login.VipMemberBenefitsModel;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

public final class VipBenefitsOperation implements RequestService.Operation
{

    public VipBenefitsOperation()
    {
    }

    @Override
    public final Bundle execute
            (Context context, Request request)
    {
        NetworkConnection networkConnection = new NetworkConnection(context, ApiConfig.getVipMemberBenefitsUrl());
        ArrayList<BasicNameValuePair> arraylist = new ArrayList<>();
        // Reads the "com.torlanix.shopid" key, which is spelled differently from the
        // "com.torlanix.extra.shopId" key used elsewhere.
        String shopId = request.getString("com.torlanix.shopid");
        arraylist.add(new BasicNameValuePair("shopId", shopId));
        networkConnection.setMethod(NetworkConnection.Method.GET);
        networkConnection.setParameters(arraylist);
        // Certificate validation is disabled only when the API config turns SSL off, the same
        // check the other operations make.
        if(!ApiConfig.getConfig().sslEnabled)
        {
            networkConnection.setSslValidationEnabled(false);
        }
        // execute blocks until the response arrives, and the raw body string goes straight to
        // JsonBundleParser.
        NetworkConnection.ConnectionResult connectionResult = networkConnection.execute();
        String vipMemberBenefits = connectionResult.body;
        return JsonBundleParser.parse(vipMemberBenefits, "com.torlanix.extra.vip.member.benefits", VipMemberBenefitsModel.class);
    }
}
