/*
 * Loads the home layout template data: it requests the template URL with an empty parameter list
 * and parses the body into the list type from LayoutTemplateListToken, stored under the home
 * layout list key.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

public final class HomeLayoutListOperation implements RequestService.Operation {
    @Override
    public final Bundle execute(Context context, Request request) {
        ArrayList<BasicNameValuePair> arrayList = new ArrayList<>();
        NetworkConnection networkConnection = new NetworkConnection(context, ApiConfig.getMallHomeLayoutTemplateDataUrl());
        networkConnection.setParameters(arrayList);
        // The token supplies the generic list type that the parser needs to build typed elements.
        return JsonBundleParser.parse(networkConnection.execute().body, "com.torlanix.extra.allHomeLayoutList", new LayoutTemplateListToken(this).getType());
    }
}
