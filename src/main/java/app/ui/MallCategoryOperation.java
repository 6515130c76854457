/*
 * Request service operation that calls the all-category-list endpoint with no parameters. It
 * parses the response body into a MallCategoryList, returned in a Bundle under the mall category
 * list key.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.torlanix.data.model.category.MallCategoryList;

import java.util.ArrayList;

public final class MallCategoryOperation
    implements RequestService.Operation
{

    public final Bundle execute(Context context, Request request)
    {
        ArrayList arraylist = new ArrayList();
        NetworkConnection networkconnection = new NetworkConnection(context, ApiConfig.getAllCategoryListUrl());
        networkconnection.setParameters(arraylist);
        if(!ApiConfig.getConfig().sslEnabled)
        {
            networkconnection.setSslValidationEnabled(false);
        }
        NetworkConnection.ConnectionResult connectionresult = networkconnection.execute();
        String s = connectionresult.body;
        // The request argument is never read, so every call fetches the same list; what the Bundle
        // holds for an unparsable body is decided by JsonBundleParser.
        return JsonBundleParser.parse(s, "com.torlanix.extra.mallCategoryList", MallCategoryList.class);
    }

}
