/*
 * Builds and sends the Facebook member login call: buildParams copies the token, shop, source,
 * device and app version values out of the Request into form pairs, connect posts such pairs to
 * the Facebook member login URL, and parseResult reads the response body as a LoginReturnCode and
 * puts it in a fresh Bundle for the caller.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.torlanix.data.model.login.LoginReturnCode;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

/**
 * Logs a Facebook member in with its token (request 635); the LoginReturnCode goes under the fbLogin key.
 */
public final class FbLoginRequest extends NetworkOperation {

	@Override
	protected final ArrayList<BasicNameValuePair> buildParams(Request request) {
		// The pair names are the form fields the login URL receives, and each matches the Request
		// key its value is read from.
		return toParams(new BasicNameValuePair("token", request.getString("token")),
				new BasicNameValuePair("shopId", request.getString("shopId")),
				new BasicNameValuePair("source", request.getString("source")),
				new BasicNameValuePair("device", request.getString("device")),
				new BasicNameValuePair("appVer", request.getString("appVer")));
	}

	@Override
	protected final NetworkConnection.ConnectionResult connect(Context context, ArrayList<BasicNameValuePair> params) {
		NetworkConnection connection = NetworkOperation.createConnection(context, ApiConfig.getLoginFacebookMemberUrl(), params, NetworkConnection.Method.POST);
		return connection.execute();
	}

	@Override
	protected final Bundle parseResult(NetworkConnection.ConnectionResult connectionResult) {
		Parcelable returnCode = (Parcelable) ApiConfig.gson.fromJson(connectionResult.body, (Type) LoginReturnCode.class);
		Bundle bundle = new Bundle();
		bundle.putParcelable("com.torlanix.extra.newloginbase.fbLogin", returnCode);
		return bundle;
	}
}
