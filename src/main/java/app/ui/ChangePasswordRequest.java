/*
 * Network operation that changes a password. It packs the old password, new password and shop ID
 * from the request into form parameters, POSTs them to the change-password URL, and parses the
 * JSON reply as a LoginReturnCode placed in a result bundle. All three methods override hooks
 * declared by NetworkOperation.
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

public final class ChangePasswordRequest
  extends NetworkOperation
{
  protected final ArrayList<BasicNameValuePair> buildParams(Request paramRequest)
  {
    String str1 = paramRequest.getString("oldPassword");
    String str2 = paramRequest.getString("newPassword");
    String str3 = paramRequest.getString("shopId");
    return toParams(new BasicNameValuePair[] { new BasicNameValuePair("oldPassword", str1), new BasicNameValuePair("newPassword", str2), new BasicNameValuePair("shopId", str3) });
  }
  
  protected final NetworkConnection.ConnectionResult connect(Context paramContext, ArrayList<BasicNameValuePair> paramArrayList)
  {
    return NetworkOperation.createConnection(paramContext, ApiConfig.getChangeTorlaNixPasswordUrl(), paramArrayList, NetworkConnection.Method.POST).execute();
  }
  
  protected final Bundle parseResult(NetworkConnection.ConnectionResult paramConnectionResult)
  {
    // Gson maps the raw reply body onto LoginReturnCode, and the result is stored under the
    // changePassword extra key.
    Parcelable localParcelable = (Parcelable)ApiConfig.gson.fromJson(paramConnectionResult.body, (Type)LoginReturnCode.class);
    Bundle localBundle = new Bundle();
    localBundle.putParcelable("com.torlanix.extra.newloginbase.changePassword", localParcelable);
    return localBundle;
  }
}
