/*
 * Posts one location-based log record. Eight string values are read from the request and sent as
 * form parameters of the same names to the LBS log endpoint. The response body is parsed as a
 * String by JsonBundleParser and returned in a Bundle under the O2OLOG key.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

/**
 * 送出 O2O LBS Log 資料至遠端 API
 */
public final class SendO2oLogOperation implements RequestService.Operation {

    /**
     * 實作 send o2o log operation
     *
     * @param context 環境變數
     * @param request request
     * @return bundle response
     */
    @Override
    public final Bundle execute(Context context, Request request) {

        String lbs_id = request.getString("lbs_id");
        String location_id = request.getString("location_id");
        String is_open = request.getString("is_open");
        String time = request.getString("time");
        String lat = request.getString("lat");
        String lon = request.getString("lon");
        String device_guid = request.getString("device_guid");
        // The request key version fills both this local and the query field named version.
        String client_version = request.getString("version");

        ArrayList<BasicNameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("lbs_id", lbs_id));
        params.add(new BasicNameValuePair("location_id", location_id));
        params.add(new BasicNameValuePair("is_open", is_open));
        params.add(new BasicNameValuePair("time", time));
        params.add(new BasicNameValuePair("lat", lat));
        params.add(new BasicNameValuePair("lon", lon));
        params.add(new BasicNameValuePair("device_guid", device_guid));
        params.add(new BasicNameValuePair("version", client_version));

        NetworkConnection conn = new NetworkConnection(context, ApiConfig.getLbsLogUrl());
        // Uses POST, unlike the location operations, which use GET.
        conn.setMethod(NetworkConnection.Method.POST);
        conn.setParameters(params);

        // Validation is turned off only when the shared config's sslEnabled is false.
        if (!ApiConfig.getConfig().sslEnabled) {
            conn.setSslValidationEnabled(false);
        }

        // Parse data
        String result = conn.execute().body;
        ApiConfig.getConfig();
        // The parsed string is stored as it is, so callers receive whatever text the parser
        // produced from the body.
        String data = JsonBundleParser.parse(result, String.class);

        Bundle b = new Bundle();
        b.putString("com.torlanix.extra.O2OLOG", data);
        return b;
    }
}
