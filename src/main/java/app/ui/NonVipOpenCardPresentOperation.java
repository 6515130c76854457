/*
 * Asks by POST for a non-VIP member's open-card present status, sending the app version name and
 * shop id from the request as form parameters, and parses the JSON reply into a bundle holding a
 * PresentStatus.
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

public final class NonVipOpenCardPresentOperation implements RequestService.Operation {
	@Override
	public final Bundle execute(final Context context, final Request request) {
		ArrayList<BasicNameValuePair> paramList = new ArrayList<BasicNameValuePair>();
		paramList.add(new BasicNameValuePair("appVer", request.getString("com.torlanix.extra.nonvip.opencard.appVersionName")));
		paramList.add(new BasicNameValuePair("shopId", request.getString("com.torlanix.extra.nonvip.opencard.shopid")));

		final NetworkConnection networkConn = new NetworkConnection(context, ApiConfig.getNonVipOpenCardPresentStatusUrl());
		networkConn.setMethod(NetworkConnection.Method.POST);
		// These values go as request parameters instead of being appended to the URL.
		networkConn.setParameters(paramList);
		// Certificate checking is turned off only when the shared config has SSL disabled.
		if (!ApiConfig.getConfig().sslEnabled) {
			networkConn.setSslValidationEnabled(false);
		}

		final NetworkConnection.ConnectionResult result = networkConn.execute();
		ApiConfig.getConfig();

		return JsonBundleParser.parse(result.body, "com.torlanix.extra.membercard.nonvip.opencard.present", PresentStatus.class);
	}
}
