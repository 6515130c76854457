/*
 * Posts the app version name and the shop id, both read from the request's extras, to the
 * birthday-present status endpoint. The JSON reply is parsed into a PresentStatus and returned
 * inside a Bundle under a fixed key.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.torlanix.data.model.memberzone.PresentStatus;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

public final class BirthdayPresentOperation implements RequestService.Operation {
    @Override
    public final Bundle execute(Context context, Request request) {
        final ArrayList<BasicNameValuePair> parameters = new ArrayList<BasicNameValuePair>();
        parameters.add(new BasicNameValuePair("appVer", request
                .getString("com.torlanix.extra.birthday.present.appVersionName")));
        parameters.add(new BasicNameValuePair("shopId", request
                .getString("com.torlanix.extra.birthday.present.shopid")));

        final NetworkConnection connection = new NetworkConnection(context,
                ApiConfig.getBirthdayPresentStatusUrl());

        connection.setMethod(NetworkConnection.Method.POST);
        connection.setParameters(parameters);
        final AppConfig config = ApiConfig.getConfig();
        if (!config.sslEnabled) {
            // Certificate validation is turned off only when the app configuration marks SSL as
            // disabled. Otherwise the connection keeps its default validation.
            connection.setSslValidationEnabled(false);
        }

        final NetworkConnection.ConnectionResult result = connection.execute();

        ApiConfig.getConfig();

        // The parsed PresentStatus is stored under this extra key, and callers must read it back
        // with the same key.
        final Bundle resultData = JsonBundleParser.parseToBundle(result.body,
                "com.torlanix.extra.membercard.birthday.present", PresentStatus.class);

        return resultData;
    }
}
