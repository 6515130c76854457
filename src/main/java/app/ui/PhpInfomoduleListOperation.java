/*
 * Fetches one page of info modules with a GET request: the request supplies a start index and a
 * maximum count as parameters, and the URL is the list URL joined directly to the list id. The
 * JSON body is parsed into a PhpInfomoduleList whose feed is returned as a parcelable list under
 * the info module list key, and a null parse result becomes a RequestFailureException.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.exception.ConnectionException;
import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.torlanix.data.model.php.PhpInfomoduleList;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

public final class PhpInfomoduleListOperation implements RequestService.Operation {

    @Override
    public final Bundle execute(Context context, Request request) throws ConnectionException {
        ArrayList<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("infoModuleStartIndex",
                request.getString("infoModuleStartIndex")));
        params.add(new BasicNameValuePair("infoModuleMaxCount",
                request.getString("infoModuleMaxCount")));
        // The two strings are joined with no separator, so a list URL of base/list/ and an id of
        // 42 give base/list/42; a missing separator has to be part of the URL value.
        String url = request.getString("infoModuleListUrl")
                + request.getString("infoModuleListId");
        NetworkConnection networkConnection = new NetworkConnection(context, url);
        networkConnection.setParameters(params);
        networkConnection.setMethod(NetworkConnection.Method.GET);

        // When the config has SSL turned off, certificate validation is switched off for this
        // connection only.
        if(!ApiConfig.getConfig().sslEnabled) {
            networkConnection.setSslValidationEnabled(false);
        }
        NetworkConnection.ConnectionResult response = networkConnection.execute();
        String jsonString = response.body;
        PhpInfomoduleList infomoduleList = JsonBundleParser.parse(jsonString, PhpInfomoduleList.class);
        // A null parse result is reported as a request failure wrapping an OperationException with
        // the message Web API response: null, so no Bundle is returned.
        if(infomoduleList == null ) {
            throw new RequestFailureException(
                    new OperationException("Web API response: null"));
        }
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("com.torlanix.extra.php.infomodule.list", infomoduleList.feed);
        return bundle;
    }
}
