/*
 * Network operation that finishes a registration. buildParams copies six named strings out of the
 * Request into form pairs; connect sends those pairs as a POST to the URL from ApiConfig.
 * parseResult turns the response body into a LoginReturnCode with the shared Gson instance and
 * returns it in a Bundle under a fixed key.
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

public final class NewLoginRegisterRequest
  extends NetworkOperation
{
  @Override
  protected final ArrayList<BasicNameValuePair> buildParams(Request paramRequest)
  {
    // The Request must carry extras under exactly these six names, because each pair's value is
    // read by the same key it is sent under.
    return toParams(new BasicNameValuePair[] { new BasicNameValuePair("cellPhone", paramRequest.getString("cellPhone")), new BasicNameValuePair("shopId", paramRequest.getString("shopId")), new BasicNameValuePair("password", paramRequest.getString("password")), new BasicNameValuePair("source", paramRequest.getString("source")), new BasicNameValuePair("device", paramRequest.getString("device")), new BasicNameValuePair("appVer", paramRequest.getString("appVer")) });
  }
  
  @Override
  protected final NetworkConnection.ConnectionResult connect(Context paramContext, ArrayList<BasicNameValuePair> paramArrayList)
  {
    return createConnection(paramContext, ApiConfig.getFinishTorlaNixRegisterUrl(), paramArrayList, NetworkConnection.Method.POST).execute();
  }
  
  @Override
  protected final Bundle parseResult(NetworkConnection.ConnectionResult paramConnectionResult)
  {
    // The cast needs LoginReturnCode to be Parcelable. A body that is not valid JSON makes Gson
    // throw JsonSyntaxException before any Bundle is built.
    Parcelable localParcelable = (Parcelable)ApiConfig.gson.fromJson(paramConnectionResult.body, (Type)LoginReturnCode.class);
    Bundle localBundle = new Bundle();
    // Callers read the parsed result back under this key, so the string must match on both sides.
    localBundle.putParcelable("com.torlanix.extra.newloginbase.finishRegister", localParcelable);
    return localBundle;
  }
}
