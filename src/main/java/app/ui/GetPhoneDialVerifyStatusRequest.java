/*
 * Network operation for the phone dial verification status. The request's verifyType becomes the
 * one form pair posted to the status URL. The response body is then parsed as a LoginReturnCode
 * and returned in a Bundle.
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

public final class GetPhoneDialVerifyStatusRequest extends NetworkOperation {
    protected final NetworkConnection.ConnectionResult connect(Context context, ArrayList<BasicNameValuePair> params) {
        return NetworkOperation.createConnection(context, ApiConfig.getPhoneDialVerifyStatusUrl(), params, NetworkConnection.Method.POST)
                .execute();
    }

    protected final Bundle parseResult(NetworkConnection.ConnectionResult result) {
        // Gson maps the JSON body onto LoginReturnCode; a null body gives null, which is stored as
        // is.
        Parcelable newParceler = (Parcelable) ApiConfig.gson.fromJson(result.body, (Type) LoginReturnCode.class);
        Bundle resultData = new Bundle();
        resultData.putParcelable("com.torlanix.extra.newloginbase.getPhoneDialVerifyStatus", newParceler);
        return resultData;
    }

    protected final ArrayList<BasicNameValuePair> buildParams(Request request) {
        String str = "verifyType";
        // The pair keeps whatever getString returns, null included.
        String verifyType = request.getString("verifyType");
        BasicNameValuePair[] pairs = new BasicNameValuePair[]{new BasicNameValuePair(str, verifyType)};
        return NetworkOperation.toParams(pairs);
    }
}
