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
 * Keyword search over the shop's sale pages (request 401); one page of results is returned as a
 * SalePageList under the same key as the category lists, so the list screen reads both alike.
 */
public final class SearchSalePageOperation implements RequestService.Operation {

	@Override
	public final Bundle execute(Context context, Request request) {
		ArrayList<BasicNameValuePair> params = new ArrayList<>();
		// Extras are sent under the server's names. The wire uses "orderby" in lower case,
		// although the extra is orderBy.
		params.add(new BasicNameValuePair("keyword", request.getString("com.torlanix.extra.keyword")));
		params.add(new BasicNameValuePair("shopId", request.getString("com.torlanix.extra.shopId")));
		params.add(new BasicNameValuePair("orderby", request.getString("com.torlanix.extra.orderBy")));
		// startIndex and maxCount choose which page of results comes back. They are passed as the
		// strings the caller put.
		params.add(new BasicNameValuePair("startIndex", request.getString("com.torlanix.extra.startIndex")));
		params.add(new BasicNameValuePair("maxCount", request.getString("com.torlanix.extra.maxCount")));

		NetworkConnection connection = new NetworkConnection(context, ApiConfig.getShopSalePageBySearchUrl());
		connection.setParameters(params);
		// This is a GET, so the parameters travel in the query string.
		connection.setMethod(NetworkConnection.Method.GET);
		// Certificate validation is turned off only when the config has sslEnabled false.
		if (!ApiConfig.getConfig().sslEnabled) {
			connection.setSslValidationEnabled(false);
		}
		return JsonBundleParser.parse(connection.execute().body, "com.torlanix.extra.salePageList", SalePageList.class);
	}
}
