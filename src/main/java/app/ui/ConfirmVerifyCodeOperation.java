/*
 * Posts a verification code as a form, together with the phone, shop, token, source, device and
 * app version fields, and decodes the JSON reply into a LoginReturnCode. buildParams maps the
 * Request to seven name-value pairs, connect posts that list to ApiConfig's confirm-verify-code
 * URL, and parseResult turns the response body into a Bundle. Each step's return type is the next
 * step's input. It differs from ConfirmPhoneDialVerifyOperation2 only in the code field, the URL
 * and the result key.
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

public final class ConfirmVerifyCodeOperation extends NetworkOperation
{

    public ConfirmVerifyCodeOperation()
    {
    }

    @Override
    protected final ArrayList<BasicNameValuePair> buildParams(Request request)
    {
        // Request values are read under the same names they are sent with, so code is the one key
        // beyond those the dial-verify operation sends.
        return toParams(new BasicNameValuePair[] {
            new BasicNameValuePair("cellPhone", request.getString("cellPhone")), new BasicNameValuePair("shopId", request.getString("shopId")), new BasicNameValuePair("token", request.getString("token")), new BasicNameValuePair("code", request.getString("code")), new BasicNameValuePair("source", request.getString("source")), new BasicNameValuePair("device", request.getString("device")), new BasicNameValuePair("appVer", request.getString("appVer"))
        });
    }

    @Override
    protected final NetworkConnection.ConnectionResult connect(Context context, ArrayList<BasicNameValuePair> arraylist)
    {
        return NetworkOperation.createConnection(context, ApiConfig.getConfirmFacebookVerifyCodeUrl(), arraylist, NetworkConnection.Method.POST).execute();
    }

    @Override
    protected final Bundle parseResult(NetworkConnection.ConnectionResult connectionresult)
    {
        String s = connectionresult.body;
        // Gson builds the LoginReturnCode straight from the raw body, and the cast needs it to be
        // Parcelable. A reader of the Bundle must use the extra key below exactly.
        Parcelable parcelable = (Parcelable)ApiConfig.gson.fromJson(s, (Type)LoginReturnCode.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("com.torlanix.extra.newloginbase.fbConfirmVerifyCode", parcelable);
        return bundle;
    }
}
