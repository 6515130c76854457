/*
 * Fetches one shop's coupon list with a GET to the coupon list URL followed by the shop ID. It
 * parses the JSON body into a PhpCouponList and returns that list's feed as a parcelable list in a
 * bundle. A null parse result is raised as a request failure.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.torlanix.data.model.php.PhpCouponList;

public final class CouponListOperation
  implements RequestService.Operation
{
  public final Bundle execute(Context paramContext, Request paramRequest)
    throws RequestFailureException
  {
    StringBuilder localStringBuilder = new StringBuilder();
    localStringBuilder.append(ApiConfig.getCouponListO2oUrl());
    // The shop ID is appended directly to the base URL, with no separator added.
    localStringBuilder.append(paramRequest.getString("com.torlanix.extra.coupon.shopId"));
    NetworkConnection localNetworkConnection = new NetworkConnection(paramContext, localStringBuilder.toString());
    localNetworkConnection.setMethod(NetworkConnection.Method.GET);
    // Certificate validation follows the shared config and is switched off when sslEnabled is
    // false.
    if (!ApiConfig.getConfig().sslEnabled)
      localNetworkConnection.setSslValidationEnabled(false);
    Object localObject = JsonBundleParser.parse(localNetworkConnection.execute().body, PhpCouponList.class);
    if (localObject == null)
      throw new RequestFailureException(new OperationException("Web API response: null"));
    PhpCouponList localPhpCouponList = (PhpCouponList)localObject;
    Bundle localBundle = new Bundle();
    localBundle.putParcelableArrayList("com.torlanix.extra.php.couponList", localPhpCouponList.feed);
    return localBundle;
  }
}
