package app.ui;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.torlanix.data.model.category.SalePageList;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

/**
 * A RequestService operation that loads a page of sale listings for a shop category. It copies
 * category id, maxCount, orderby and startIndex from the request extras into query parameters. It
 * adds a fixed src of "app", calls the sale-page-list URL, and returns the parsed SalePageList
 * under the salePageList extra key.
 */
public final class SalePageListOperation2 implements RequestService.Operation {

  @Override
  public final Bundle execute(Context context, Request request) {
    ArrayList<BasicNameValuePair> list = new ArrayList<>();
    // Values are passed as strings exactly as stored, so the caller must put them in the request
    // as strings. An extra that is missing gives a null value.
    list.add(new BasicNameValuePair("cid", request.getString("com.torlanix.extra.categoryId")));
    list.add(new BasicNameValuePair("maxCount", request.getString("com.torlanix.extra.maxCount")));
    list.add(new BasicNameValuePair("orderby", request.getString("com.torlanix.extra.orderBy")));
    list.add(new BasicNameValuePair("src", "app"));
    list.add(new BasicNameValuePair("startIndex", request.getString("com.torlanix.extra.startIndex")));
    NetworkConnection connection = new NetworkConnection(context, ApiConfig.getSalePageListByShopCategoryUrl());
    connection.setParameters(list);
    NetworkConnection.ConnectionResult result = connection.execute();
    return JsonBundleParser.parse(result.body, "com.torlanix.extra.salePageList", SalePageList.class);
  }
}
