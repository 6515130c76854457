/*
 * Request service operation that loads the current shopping cart. It sends the shop id and app
 * version from the request extras, plus fixed source, channel and device values. It then parses
 * the body into a ShoppingCartV3, returned in a Bundle under the shopping cart key.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.torlanix.data.model.shoppingcart.ShoppingCartV3;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

public final class ShoppingCartOperation
    implements RequestService.Operation
{
    public final Bundle execute(Context context, Request request)
    {
        ArrayList arraylist = new ArrayList();
        String s = request.getString("com.torlanix.extra.shopId");
        BasicNameValuePair basicnamevaluepair = new BasicNameValuePair("shopId", s);
        arraylist.add(basicnamevaluepair);
        String s1 = request.getString("com.torlanix.extra.appVersionName");
        BasicNameValuePair basicnamevaluepair1 = new BasicNameValuePair("appVer", s1);
        arraylist.add(basicnamevaluepair1);
        // The source and device values are the same on every call.
        BasicNameValuePair basicnamevaluepair2 = new BasicNameValuePair("source", "AndroidApp");
        arraylist.add(basicnamevaluepair2);
        // The channel comes from the global config rather than the request: a channelType of 0
        // sends "Mall", and any other value, for example 1 or -1, sends "Brand".
        int i = ApiConfig.getConfig().channelType;
        String s2;
        BasicNameValuePair basicnamevaluepair3;
        if(i == 0)
        {
            s2 = "Mall";
        } else
        {
            s2 = "Brand";
        }
        basicnamevaluepair3 = new BasicNameValuePair("channel", s2);
        arraylist.add(basicnamevaluepair3);
        BasicNameValuePair basicnamevaluepair4 = new BasicNameValuePair("device", "Mobile");
        arraylist.add(basicnamevaluepair4);
        NetworkConnection networkconnection = new NetworkConnection(context, ApiConfig.getShoppingCartUrl());
        networkconnection.setParameters(arraylist);
        if(!ApiConfig.getConfig().sslEnabled)
        {
            networkconnection.setSslValidationEnabled(false);
        }
        NetworkConnection.ConnectionResult connectionresult = networkconnection.execute();
        String s3 = connectionresult.body;
        // MoveSoldOutToFavOperation reads a ShoppingCartV3 parcelable under this same key.
        return JsonBundleParser.parse(s3, "com.torlanix.extra.shoppingCart", ShoppingCartV3.class);
    }
}
