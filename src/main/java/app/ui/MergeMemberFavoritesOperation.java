/*
 * Posts to the merge-favorites endpoint with no parameters and reports the outcome as a boolean
 * instead of a parsed object.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;

public final class MergeMemberFavoritesOperation implements RequestService.Operation {

	@Override
	public final Bundle execute(final Context context, final Request request) {
		final String url = ApiConfig.getMergeMemberFavoritesUrl();

		final NetworkConnection networkConn = new NetworkConnection(context, url);

		if (!ApiConfig.getConfig().sslEnabled) {
			networkConn.setSslValidationEnabled(false);
		}

		networkConn.setMethod(NetworkConnection.Method.POST);

		final NetworkConnection.ConnectionResult result = networkConn.execute();
		// True only when the whole body is empty, whitespace, or "" pairs followed by whitespace:
		// "" and "" with a newline give true, {} gives false.
		boolean data = result.body.matches("(\"\")*(\\s*)");

		final Bundle bundle = new Bundle();
		bundle.putBoolean("com.torlanix.extra.mergeMemberFavorites", data);

		return bundle;
	}
}
