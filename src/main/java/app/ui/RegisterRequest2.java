/*
 * Registration request built on NetworkOperation's three steps. buildParams turns the cellPhone
 * and shopId extras into form parameters, and connect POSTs them to the register-request URL.
 * parseResult then deserialises the body with Gson into a LoginReturnCode, stored under the
 * register extra key.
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

public final class RegisterRequest2 extends NetworkOperation {

	@Override
	protected final ArrayList<BasicNameValuePair> buildParams(Request request) {

		// Get the request parameters
		String cellPhone = request.getString("cellPhone");
		String shopId = request.getString("shopId");

		return toParams(new BasicNameValuePair("cellPhone", cellPhone), new BasicNameValuePair("shopId", shopId));

	}

	@Override
	protected final NetworkConnection.ConnectionResult connect(Context context, ArrayList<BasicNameValuePair> params) {
		String url = ApiConfig.getCreateTorlaNixRegisterRequestUrl();
		NetworkConnection connection = NetworkOperation.createConnection(context, url, params, NetworkConnection.Method.POST);
		return connection.execute();
	}

	@Override
	protected final Bundle parseResult(NetworkConnection.ConnectionResult connectionResult) {
		// The Type cast selects Gson's fromJson(String, Type) overload, and the result is cast to
		// Parcelable so that it fits into the Bundle.
		Parcelable returnCode = (Parcelable) ApiConfig.gson.fromJson(connectionResult.body, (Type) LoginReturnCode.class);
		Bundle bundle = new Bundle();
		bundle.putParcelable("com.torlanix.extra.newloginbase.register", returnCode);
		return bundle;
	}
}
