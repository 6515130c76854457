/*
 * Resend-verify-code request built on NetworkOperation. buildParams passes the cell phone, shop
 * id, member type and verify type extras through as form parameters, and connect POSTs them to the
 * resend URL. parseResult deserialises the reply with Gson into a LoginReturnCode.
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

public final class ResendVerifyCodeRequest extends NetworkOperation {

	@Override
	protected final ArrayList<BasicNameValuePair> buildParams(Request request) {

		String cellPhone = request.getString("cellPhone");
		String shopId = request.getString("shopId");
		String memberType = request.getString("memberType");
		String verifyType = request.getString("verifyType");
		// Each form name is the same as the extra key it was read from, so the values go out
		// exactly as the caller put them into the Request.
		return toParams(new BasicNameValuePair("cellPhone", cellPhone),
				new BasicNameValuePair("shopId", shopId),
				new BasicNameValuePair("memberType", memberType),
				new BasicNameValuePair("verifyType", verifyType));
	}

	@Override
	protected final NetworkConnection.ConnectionResult connect(Context context, ArrayList<BasicNameValuePair> params) {
		String url = ApiConfig.getResendVerifyCodeUrl();
		NetworkConnection connection = NetworkOperation.createConnection(context, url, params, NetworkConnection.Method.POST);
		return connection.execute();
	}

	@Override
	protected final Bundle parseResult(NetworkConnection.ConnectionResult result) {
		// The LoginReturnCode has the same shape as for registration but is stored under the
		// resendVerifyCode key, which is where callers must look for it.
		Parcelable returnCode = (Parcelable) ApiConfig.gson.fromJson(result.body, (Type) LoginReturnCode.class);
		Bundle bundle = new Bundle();
		bundle.putParcelable("com.torlanix.extra.newloginbase.resendVerifyCode", returnCode);
		return bundle;
	}

}
