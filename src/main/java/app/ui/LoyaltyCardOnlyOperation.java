/*
 * Posts the app version name and shop id from the request to the open-card present status URL,
 * then hands the reply body to JsonBundleParser, so the caller gets a Bundle rather than raw JSON.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.torlanix.data.model.memberzone.PresentStatus;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

/**
 * Asks for the open-card present status of a member card (request 1803), the counterpart of the
 * non-VIP request 1802; the reply is a PresentStatus under the open card present key.
 */
public final class LoyaltyCardOnlyOperation implements RequestService.Operation {
	@Override
	public final Bundle execute(final Context context, final Request request) {
		// Form parameters for the POST. The server reads them under the names appVer and shopId.
		ArrayList<BasicNameValuePair> paramList = new ArrayList<BasicNameValuePair>();
		paramList.add(new BasicNameValuePair("appVer", request.getString("com.torlanix.extra.opencard.present.appVersionName")));
		paramList.add(new BasicNameValuePair("shopId", request.getString("com.torlanix.extra.opencard.present.shopid")));

		final NetworkConnection networkConn = new NetworkConnection(context, ApiConfig.getOpenCardPresentStatusUrl());
		networkConn.setMethod(NetworkConnection.Method.POST);
		networkConn.setParameters(paramList);
		if (!ApiConfig.getConfig().sslEnabled) {
			networkConn.setSslValidationEnabled(false);
		}

		// execute() blocks until the reply arrives. Only its body is parsed, so the status code
		// and headers are never examined.
		final NetworkConnection.ConnectionResult result = networkConn.execute();
		return JsonBundleParser.parse(result.body, "com.torlanix.extra.membercard.opencard.present", PresentStatus.class);
	}
}
