/*
 * A RequestService operation that fetches the web API status URL and parses the JSON body into an
 * AppNotificationData. The result is returned in a Bundle under the app notification extra key.
 * The request's own extras are not read.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.torlanix.data.model.openapp.AppNotificationData;

public final class AppNotificationOperation implements RequestService.Operation {
  
  @Override
  public final Bundle execute(Context context, Request request) {
    NetworkConnection connection = new NetworkConnection(context, ApiConfig.getCheckWebApiStatusUrl());
    
    NetworkConnection.ConnectionResult connectionResult = connection.execute();
    
    return JsonBundleParser.parse(connectionResult.body, "com.torlanix.extra.app.notification", AppNotificationData.class);
  }
}
