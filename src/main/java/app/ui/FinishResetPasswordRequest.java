/*
 * Completes a password reset by posting the phone number, shop id, new password and the source,
 * device and app version fields to the reset-finish URL, then reading the reply as a
 * LoginReturnCode. Its three overrides follow the same pattern as the other login operations and
 * differ only in the fields sent, the URL and the result key.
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
 * Finishes a password reset with the new password (request 637); the LoginReturnCode goes under the finishResetPassword key.
 */
public final class FinishResetPasswordRequest extends NetworkOperation {

	@Override
	protected final ArrayList<BasicNameValuePair> buildParams(Request request) {
		// The phone number picks whose password changes; each value is read from the Request under
		// the same name it is posted as.
		return toParams(new BasicNameValuePair("cellPhone", request.getString("cellPhone")),
				new BasicNameValuePair("shopId", request.getString("shopId")),
				new BasicNameValuePair("password", request.getString("password")),
				new BasicNameValuePair("source", request.getString("source")),
				new BasicNameValuePair("device", request.getString("device")),
				new BasicNameValuePair("appVer", request.getString("appVer")));
	}

	@Override
	protected final NetworkConnection.ConnectionResult connect(Context context, ArrayList<BasicNameValuePair> params) {
		NetworkConnection connection = NetworkOperation.createConnection(context, ApiConfig.getFinishTorlaNixResetPasswordUrl(), params, NetworkConnection.Method.POST);
		return connection.execute();
	}

	@Override
	protected final Bundle parseResult(NetworkConnection.ConnectionResult connectionResult) {
		Parcelable returnCode = (Parcelable) ApiConfig.gson.fromJson(connectionResult.body, (Type) LoginReturnCode.class);
		Bundle bundle = new Bundle();
		// Readers of the result must look it up under this exact finishResetPassword key.
		bundle.putParcelable("com.torlanix.extra.newloginbase.finishResetPassword", returnCode);
		return bundle;
	}
}
