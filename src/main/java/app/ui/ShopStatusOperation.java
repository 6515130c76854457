package app.ui;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.torlanix.data.model.shopapp.ShopStatus;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

/**
 * A RequestService operation that asks the server whether the app is enabled for a shop. It POSTs
 * the shop id from the request extras together with OSType "Android". It returns the parsed
 * ShopStatus under the shopStatus extra key.
 */
public final class ShopStatusOperation implements RequestService.Operation {
  
  @Override
  public final Bundle execute(Context context, Request request) {
    ArrayList<BasicNameValuePair> list = new ArrayList<>();
    list.add(new BasicNameValuePair("shopid", request.getString("com.torlanix.extra.shopId")));
    list.add(new BasicNameValuePair("OSType", "Android"));

    NetworkConnection connection = new NetworkConnection(context, ApiConfig.getCheckAppEnableUrl());
    connection.setParameters(list);

    // The server receives these parameters as a POST body rather than in the URL.
    connection.setMethod(NetworkConnection.Method.POST);

    NetworkConnection.ConnectionResult result = connection.execute();

    return JsonBundleParser.parse(result.body, "com.torlanix.extra.shopStatus", ShopStatus.class);
  }
}
