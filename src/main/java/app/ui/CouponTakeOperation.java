/*
 * Datadroid request operation that takes a coupon. It posts to the take-coupon URL with the
 * request's couponId string appended, then parses the response body into a Bundle under the
 * coupon.take extra key as a PhpCouponTakeStatus.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.exception.ConnectionException;
import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.torlanix.data.model.php.PhpCouponTakeStatus;

public final class CouponTakeOperation implements RequestService.Operation {

    @Override
    public final Bundle execute(Context context, Request request) throws ConnectionException {

        final NetworkConnection connection = new NetworkConnection(context,
                ApiConfig.getTakeCouponUrl() +
                    request.getString("com.torlanix.data.operation.coupon.take.couponId"));
        connection.setMethod(NetworkConnection.Method.POST);
        // Any ConnectionException from execute propagates out unchanged, since execute declares it
        // and nothing here catches it.
        NetworkConnection.ConnectionResult result = connection.execute();
        ApiConfig.getConfig();
        return JsonBundleParser.parse(result.body, "com.torlanix.extra.php.coupon.take", PhpCouponTakeStatus.class);
    }
}
