/*
 * Fetches CRM member info as a DataDroid RequestService operation. It POSTs to the configured
 * member-info URL without reading any values from the request. The response body then goes to
 * JsonBundleParser, which builds the result Bundle holding a LocationWizardMemberInfoRoot under
 * the memberInfo extra key.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.exception.ConnectionException;
import com.foxykeep.datadroid.exception.DataException;
import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.torlanix.data.model.locationwizard.LocationWizardMemberInfoRoot;

public final class CrmMemberInfoOperation implements RequestService.Operation {

    @Override
    public final Bundle execute(Context context, Request request)
            throws ConnectionException, DataException {
        NetworkConnection mConnection;

        mConnection = new NetworkConnection(context, ApiConfig.getLocationMemberInfoUrl());

        mConnection.setMethod(NetworkConnection.Method.POST);
        // Certificate validation is turned off only when the app config has sslEnabled false;
        // otherwise the connection keeps its default.
        if (!ApiConfig.getConfig().sslEnabled) {
            mConnection.setSslValidationEnabled(false);
        }
        // Network failures surface as the declared ConnectionException to the calling service.
        NetworkConnection.ConnectionResult result = mConnection.execute();
        Bundle bundle = JsonBundleParser.parse(result.body, "com.torlanix.extra.crmCoupon.memberInfo",
                LocationWizardMemberInfoRoot.class);

        return bundle;
    }
}
