package app.ui;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.torlanix.data.model.locationwizard.LocationWizardBeaconInfoRoot;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

/**
 * This POSTs beacon and coupon fields to the location wizard endpoint, and parses the reply into
 * "com.torlanix.extra.locationwizard_beaconInfo".
 */
final public class LocationWizardBeaconOperation implements RequestService.Operation {

    @Override
    public final Bundle execute(Context context, Request r) {
        // Every field is sent under its own server name. A string key missing from the request is
        // still added, with a null value.
        final ArrayList<BasicNameValuePair> nvps = new ArrayList<BasicNameValuePair>();
        nvps.add(new BasicNameValuePair("uuid", r.getString("com.torlanix.extra.locationwizard.uuid")));
        nvps.add(new BasicNameValuePair("major", r.getString("com.torlanix.extra.locationwizard.major")));
        nvps.add(new BasicNameValuePair("minor", r.getString("com.torlanix.extra.locationwizard.minor")));
        nvps.add(new BasicNameValuePair("locationid", r.getString("com.torlanix.extra.locationwizard.locationId")));
        nvps.add(new BasicNameValuePair("memberid", r.getString("com.torlanix.extra.locationwizard.memberId")));
        nvps.add(new BasicNameValuePair("requestType", r.getString("com.torlanix.extra.locationwizard.requestType")));
        // The coupon ids are put as ints (AppCheckHelper.createLocationWizardRequest).
        nvps.add(new BasicNameValuePair("couponId", String.valueOf(r.getInt("com.torlanix.extra.locationwizard.couponId"))));
        nvps.add(new BasicNameValuePair("usercouponId", String.valueOf(r.getInt("com.torlanix.extra.locationwizard.usercouponId"))));

        NetworkConnection connection = new NetworkConnection(context, ApiConfig.getAddLocationMemberRequestUrl());
        connection.setParameters(nvps);
        connection.setMethod(NetworkConnection.Method.POST);
        
        // Certificate checking is turned off only when the app config asks for it.
        if(!ApiConfig.getConfig().sslEnabled)
        	connection.setSslValidationEnabled(false);
        
        final NetworkConnection.ConnectionResult response = connection.execute();
        final Bundle data = JsonBundleParser.parse(response.body, "com.torlanix.extra.locationwizard_beaconInfo", LocationWizardBeaconInfoRoot.class);
        return data;
    }
}
