/*
 * Fetches extra sale-page data for one product. The product id from the Request is appended to the
 * sale-page-more-info URL, the connection runs with an empty parameter list, and JsonBundleParser
 * turns the response body into a Bundle that holds a SalePageMoreInfo under the salePageMoreInfo
 * extra key.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.torlanix.data.model.salepage.SalePageMoreInfo;

import java.util.ArrayList;

public final class SalePageMoreInfoOperation
  implements RequestService.Operation
{
  @Override
  public final Bundle execute(Context paramContext, Request paramRequest)
  {
    ArrayList localArrayList = new ArrayList();

    // The id is concatenated as-is, with no separator or URL encoding added.
    NetworkConnection localNetworkConnection2 = new NetworkConnection(paramContext, ApiConfig.getSalePageMoreInfoUrl() + paramRequest.getString("com.torlanix.extra.productId"));
    localNetworkConnection2.setParameters(localArrayList);
    if (!ApiConfig.getConfig().sslEnabled) {
      localNetworkConnection2.setSslValidationEnabled(false);
    }
    return JsonBundleParser.parse(localNetworkConnection2.execute().body, "com.torlanix.extra.salePageMoreInfo", SalePageMoreInfo.class);
  }
}
