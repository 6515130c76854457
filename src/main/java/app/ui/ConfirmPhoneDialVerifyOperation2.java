/*
 * Posts six string fields taken from a Request as a form and decodes the JSON reply into a
 * LoginReturnCode. The three overrides chain by their types: buildParams turns the Request into
 * name-value pairs, connect posts that list to ApiConfig's confirm-phone-dial-verify URL, and
 * parseResult turns the response body into a Bundle. ConfirmVerifyCodeOperation has the same shape
 * but adds a code field and uses its own URL and result key.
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

public final class ConfirmPhoneDialVerifyOperation2 extends NetworkOperation
{

    public ConfirmPhoneDialVerifyOperation2()
    {
    }

    @Override
    protected final ArrayList<BasicNameValuePair> buildParams(Request request)
    {
        // Each value is read from the Request under the same name it is sent with, so the caller
        // supplies cellPhone, shopId, token, source, device and appVer under those keys.
        return toParams(new BasicNameValuePair[] {
            new BasicNameValuePair("cellPhone", request.getString("cellPhone")), new BasicNameValuePair("shopId", request.getString("shopId")), new BasicNameValuePair("token", request.getString("token")), new BasicNameValuePair("source", request.getString("source")), new BasicNameValuePair("device", request.getString("device")), new BasicNameValuePair("appVer", request.getString("appVer"))
        });
    }

    @Override
    protected final NetworkConnection.ConnectionResult connect(Context context, ArrayList<BasicNameValuePair> arraylist)
    {
        return NetworkOperation.createConnection(context, ApiConfig.getConfirmFacebookPhoneDialVerifyUrl(), arraylist, NetworkConnection.Method.POST).execute();
    }

    @Override
    protected final Bundle parseResult(NetworkConnection.ConnectionResult connectionresult)
    {
        String s = connectionresult.body;
        // The cast requires LoginReturnCode to be Parcelable. Whatever reads the Bundle must use
        // the extra key below exactly as written.
        Parcelable parcelable = (Parcelable)ApiConfig.gson.fromJson(s, (Type)LoginReturnCode.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("com.torlanix.extra.newloginbase.fbConfirmPhoneDialVerify", parcelable);
        return bundle;
    }
}
