/*
 * Marks one coupon as used: it POSTs to the serial-number URL with the request's couponId
 * appended. JsonBundleParser turns the response into a PhpCouponUseStatus stored in a Bundle under
 * the use key.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.torlanix.data.model.php.PhpCouponUseStatus;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

public final class CouponUseOperation implements RequestService.Operation {
    @Override
    public final Bundle execute(Context context, Request request) {
        ArrayList<BasicNameValuePair> arrayList = new ArrayList<>();
        NetworkConnection networkConnection = new NetworkConnection(context, ApiConfig.getCouponSerialNumberUrl() + request.getString("com.torlanix.data.operation.coupon.use.couponId"));
        networkConnection.setMethod(NetworkConnection.Method.POST);
        // The parameter list stays empty, so the coupon id is carried only in the URL path.
        networkConnection.setParameters(arrayList);
        return JsonBundleParser.parse(networkConnection.execute().body, "com.torlanix.extra.php.coupon.use", PhpCouponUseStatus.class);
    }
}
