/*
 * Request-service operation that fetches the mall coupon list with a GET request and parses the
 * JSON body into a MallListModel, stored in the result Bundle under the mall coupon list key.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.torlanix.data.model.php.MallListModel;

public final class MallCouponListOperation
        implements RequestService.Operation
{
    @Override
    public final Bundle execute(Context context, Request request)
    {
        NetworkConnection connection = new NetworkConnection(context, ApiConfig.getMallCouponListUrl());
        connection.setMethod(NetworkConnection.Method.GET);
        // Certificate validation is turned off only when the API config's sslEnabled flag is
        // false.
        if (!ApiConfig.getConfig().sslEnabled) {
            connection.setSslValidationEnabled(false);
        }
        return JsonBundleParser.parse(connection.execute().body, "com.torlanix.extra.php.mallcouponList", MallListModel.class);
    }
}
