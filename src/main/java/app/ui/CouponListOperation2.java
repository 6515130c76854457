/*
 * Fetches the coupon list of one shop: it appends the request's shopId extra to the my-coupon URL,
 * sends a GET, and parses the body into PhpCouponList. The list's feed is returned as a parcelable
 * list in a new Bundle. When parsing yields null, the request fails with a RequestFailureException
 * wrapping an OperationException.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.torlanix.data.model.php.PhpCouponList;

public final class CouponListOperation2 implements RequestService.Operation {
    @Override
    public final Bundle execute(Context context, Request request) throws RequestFailureException {
        // The shopId is appended directly to the base URL with no separator added here.
        NetworkConnection networkConnection = new NetworkConnection(context, ApiConfig.getMyCouponUrl() + request.getString("com.torlanix.extra.mylist.shopId"));
        networkConnection.setMethod(NetworkConnection.Method.GET);
        String str = networkConnection.execute().body;
        ApiConfig.getConfig();
        Object parse = JsonBundleParser.parse(str, PhpCouponList.class);
        if (parse != null) {
            PhpCouponList phpCouponList = (PhpCouponList) parse;
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("com.torlanix.extra.php.couponMyLIST", phpCouponList.feed);
            return bundle;
        }
        throw new RequestFailureException(new OperationException("Web API response: null"));
    }
}
