/*
 * DataDroid operation that POSTs a sale page's id and shop id to the trace-insert URL. Success is
 * judged only by the shape of the reply body. The returned Bundle carries the success flag, the
 * original item and its page id, so the caller can tell which page the result belongs to.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.torlanix.data.model.apirequest.SalePageItemValues;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public final class TraceSalePageOperation implements RequestService.Operation {
	@Override
	public final Bundle execute(Context context, Request request) {
		// The parcelable must be present under this key; it is used without a null check.
		SalePageItemValues itemValues = (SalePageItemValues) request.getParcelable("com.torlanix.extra.salePageItem");
		List<BasicNameValuePair> urlParams = new ArrayList();
		urlParams.add(new BasicNameValuePair("salePageId", itemValues.salePageId));
		urlParams.add(new BasicNameValuePair("shopId", itemValues.shopId));
		NetworkConnection connection = new NetworkConnection(context, ApiConfig.getTraceSalePageInsertUrl());
		connection.setParameters(urlParams);
		connection.setMethod(NetworkConnection.Method.POST);

		if (!ApiConfig.getConfig().sslEnabled) {
			connection.setSslValidationEnabled(false);
		}

		// execute blocks until the reply arrives. The check that follows accepts zero or more ""
		// pairs followed by optional whitespace: an empty body, "" or "" plus a newline gives
		// true, while a JSON object or message gives false.
		NetworkConnection.ConnectionResult result = connection.execute();
		// empty response == "" == size 2
		boolean isAddSuccess = result.body.matches("(\"\")*(\\s*)");
		Bundle responseData = new Bundle();
		responseData.putBoolean("com.torlanix.extra.traceSalePageAdd", isAddSuccess);
		// The item and its id are returned with the flag, so the caller does not need to keep its
		// own copy.
		responseData.putParcelable("com.torlanix.extra.traceSalePageItem", itemValues);
		responseData.putString("com.torlanix.extra.traceSalePageId", itemValues.salePageId);
		return responseData;
	}
}
