/*
 * Request service operation that posts the cart, passed in the request as a string, to the
 * pay-process endpoint. It returns the server's ReturnCode parsed into a Bundle under the return
 * code key.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.torlanix.data.model.apiresponse.ReturnCode;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

public final class ShoppingCartCheckOperation
    implements RequestService.Operation
{

    public final Bundle execute(Context context, Request request)
    {
        ArrayList arraylist = new ArrayList();
        // ShoppingCartOperation returns a parsed cart under this same key, but here the key is
        // read as a string and sent unchanged as the shoppingcart form field.
        String s = request.getString("com.torlanix.extra.shoppingCart");
        BasicNameValuePair basicnamevaluepair = new BasicNameValuePair("shoppingcart", s);
        arraylist.add(basicnamevaluepair);
        NetworkConnection networkconnection = new NetworkConnection(context, ApiConfig.getRequestPayProcessUrl());
        networkconnection.setParameters(arraylist);
        networkconnection.setMethod(NetworkConnection.Method.POST);
        if(!ApiConfig.getConfig().sslEnabled)
        {
            networkconnection.setSslValidationEnabled(false);
        }
        NetworkConnection.ConnectionResult connectionresult = networkconnection.execute();
        String s1 = connectionresult.body;
        return JsonBundleParser.parse(s1, "com.torlanix.extra.returnCode", ReturnCode.class);
    }
}
