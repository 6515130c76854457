/*
 * Request operation that reads an object id and token from the request and fetches that object's
 * attachments from the Graph API with a GET. The response body is decoded and returned in a Bundle
 * under one of two parcelable keys, chosen by whether the first attachment has sub attachments.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.torlanix.data.model.fanpage.FBPhotos;
import com.torlanix.data.model.fanpage.FBSubPhoto;

public final class FacebookAttachmentsOperation implements RequestService.Operation {
	@Override
	public final Bundle execute(Context context, Request request) {
		String fbId = request.getString("fb.id");
		String fbToken = request.getString("fb.token");
		String url = String.format(
				"https://graph.facebook.com/v2.3/%s/attachments?access_token=%s",
				fbId,
				fbToken);

		// The call blocks until the response arrives. The body string is parsed a second time
		// below when sub attachments are absent.
		NetworkConnection networkConnection = new NetworkConnection(context, url);
		networkConnection.setMethod(NetworkConnection.Method.GET);

		NetworkConnection.ConnectionResult result = networkConnection.execute();

		Bundle resultData = new Bundle();
		// This first parse is used only to inspect the first entry. getData must not return null
		// here, or the emptiness check throws.
		FBPhotos fbPhotos = ApiConfig.gson.fromJson(result.body, FBPhotos.class);
		// An empty attachment list is returned as is; without sub attachments the body is decoded
		// again as a sub-photo result under a different key.
		if (!fbPhotos.getData().isEmpty()
				&& fbPhotos.getData().get(0).getSubAttachment()
				== null) {
			FBSubPhoto fbSubPhoto = ApiConfig.gson.fromJson(result.body, FBSubPhoto.class);
			resultData.putParcelable("com.torlanix.extra.fb.sub.photos",
					fbSubPhoto);
		} else {
			resultData.putParcelable("com.torlanix.extra.fb.photos", fbPhotos);
		}
		return resultData;
	}
}
