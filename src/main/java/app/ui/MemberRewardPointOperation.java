/*
 * A request-service operation that fetches a member's reward points: it sends a GET with the
 * reward point id and turns the JSON reply into a Bundle for the request manager.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.torlanix.data.model.reward.MemberRewardPointRoot;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

public final class MemberRewardPointOperation implements RequestService.Operation
{

	@Override
	public final Bundle execute(Context context, Request request)
	{
		ArrayList<BasicNameValuePair> params = new ArrayList<>();

		// The id stored in the request under the reward point key becomes the RewardPointId query
		// parameter.
		BasicNameValuePair param = new BasicNameValuePair("RewardPointId",
				request.getString("com.torlanix.extra.reward.pointId"));

		params.add(param);

		NetworkConnection networkConnection = new NetworkConnection(context, ApiConfig.getMemberRewardPointUrl());
		networkConnection.setMethod(NetworkConnection.Method.GET);
		networkConnection.setParameters(params);
		if (!ApiConfig.getConfig().sslEnabled)
			networkConnection.setSslValidationEnabled(false);
		String response = networkConnection.execute().body;

		// The body, the result key and MemberRewardPointRoot go to JsonBundleParser.parse, and its
		// Bundle is the operation's result.
		return JsonBundleParser.parse(response, "com.torlanix.extra.getrewardpoint.member.totalpoint",
				MemberRewardPointRoot.class);
	}

}
