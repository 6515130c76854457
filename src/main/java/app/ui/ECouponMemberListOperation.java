/*
 * Background request operation that posts to the member e-coupon list endpoint for one shop and
 * returns the parsed ECouponMemberList in a Bundle.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.torlanix.data.model.ecoupon.ECouponMemberList;

public final class ECouponMemberListOperation implements RequestService.Operation
{
    @Override
    public final Bundle execute(Context context, Request request) {
        // The shop id is appended directly to the base URL, so the base must already end where a
        // query parameter can start; a missing id becomes "ShopId=null" by string concatenation.
        NetworkConnection connection = new NetworkConnection(context, ApiConfig.getMemberECouponListUrl() + "ShopId=" + request.getString("bundle.extra.shop.id"));
        ApiConfig.getConfig();
        ApiConfig.getMemberECouponListUrl();
        request.getString("bundle.extra.shop.id");
        connection.setMethod(NetworkConnection.Method.POST);
        // Certificate validation is turned off only when the app config reports SSL as not
        // enabled.
        if(!ApiConfig.getConfig().sslEnabled) {
            connection.setSslValidationEnabled(false);
        }

        NetworkConnection.ConnectionResult result = connection.execute();
        ApiConfig.getConfig();
        // The parsed list is stored under the membercouponlist extra key for the caller to read.
        return JsonBundleParser.parse(result.body, "com.torlanix.extra.membercouponlist", ECouponMemberList.class);
    }
}
