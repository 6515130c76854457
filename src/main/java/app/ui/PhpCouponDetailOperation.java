/*
 * Datadroid operation that fetches one coupon's details. It appends the request's couponId to the
 * coupon-detail URL, issues a GET, parses the body as a PhpCouponList, and returns a Bundle
 * holding the feed's first entry. A null parse result becomes a RequestFailureException. A null or
 * empty feed returns an empty Bundle.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.torlanix.data.model.php.PhpCouponList;

public final class PhpCouponDetailOperation implements RequestService.Operation {

    @Override
    public final Bundle execute(Context context, Request request) throws RequestFailureException {
        NetworkConnection networkconnection = new NetworkConnection(context, (new StringBuilder()).append(ApiConfig.getCouponDetailUrl()).append(request.getString("com.torlanix.extra.coupon.couponId")).toString());
        networkconnection.setMethod(NetworkConnection.Method.GET);
        // SSL validation is switched off only when the config marks SSL as disabled.
        if (!ApiConfig.getConfig().sslEnabled) {
            networkconnection.setSslValidationEnabled(false);
        }
        Object obj = JsonBundleParser.parse(networkconnection.execute().body, PhpCouponList.class);
        if (obj == null) {
            throw new RequestFailureException(new OperationException("Web API response: null"));
        }
        PhpCouponList phpcouponlist = (PhpCouponList) obj;
        Bundle bundle = new Bundle();
        if (phpcouponlist != null && phpcouponlist.feed != null && phpcouponlist.feed.size() > 0) {
            bundle.putParcelable("com.torlanix.extra.php.coupon.detail", phpcouponlist.feed.get(0));
        }
        return bundle;
    }

    public PhpCouponDetailOperation() {
        super();
    }
}
