package app.ui;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.torlanix.data.model.php.PhpCouponUseStatus;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

/**
 * Uses a coupon (request 1504): posts to the use URL with the coupon id appended, adding the
 * member's position when the caller has one, and returns the parsed status under the same key as
 * the serial-number request.
 */
public final class CouponUseByLocationOperation implements RequestService.Operation {
    @Override
    public final Bundle execute(Context context, Request request) {
        ArrayList<BasicNameValuePair> arrayList = new ArrayList<>();
        // The position is sent only as a pair; callers without a location send neither.
        if (request.getString("lat") != null && request.getString("lon") != null) {
            arrayList.add(new BasicNameValuePair("lat", request.getString("lat")));
            arrayList.add(new BasicNameValuePair("lon", request.getString("lon")));
        }
        // The coupon id is appended as it stands; a missing id would append the text "null".
        NetworkConnection networkConnection = new NetworkConnection(context, ApiConfig.getUseCouponUrl() + request.getString("com.torlanix.data.operation.coupon.use.couponId"));
        networkConnection.setMethod(NetworkConnection.Method.POST);
        // The list may be empty; the POST then carries no parameters.
        networkConnection.setParameters(arrayList);
        // SSL validation is turned off only when the config says SSL is disabled.
        if (!ApiConfig.getConfig().sslEnabled) {
            networkConnection.setSslValidationEnabled(false);
        }
        // The reply is stored under the same key the serial-number request uses, so one reader
        // handles both.
        return JsonBundleParser.parse(networkConnection.execute().body, "com.torlanix.extra.php.coupon.use", PhpCouponUseStatus.class);
    }
}
