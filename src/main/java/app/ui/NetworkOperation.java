/*
 * Base for request-service operations that run in three steps: buildParams turns the request into
 * name-value pairs, connect sends them, and parseResult turns the response into the result Bundle.
 * execute fixes that order and is final, so subclasses supply only the steps. The static helpers
 * build a parameter list from varargs, and a connection whose user agent carries the configured
 * app version.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.network.UserAgentUtils;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

public abstract class NetworkOperation
    implements RequestService.Operation
{

    public NetworkOperation()
    {
    }

    protected static ArrayList<BasicNameValuePair> toParams(BasicNameValuePair... pairs)
    {
        ArrayList<BasicNameValuePair> arraylist = new ArrayList<>();
        // Copies the varargs in order, so duplicates are kept and an empty call gives an empty
        // list.
        int j = pairs.length;
        for (int i = 0; i < j; i++)
            arraylist.add(pairs[i]);

        return arraylist;
    }

    static NetworkConnection createConnection(Context context, String s, ArrayList<BasicNameValuePair> arraylist, NetworkConnection.Method method)
    {
        NetworkConnection networkconnection = new NetworkConnection(context, s);
        // The user agent is the library's agent string with " appVer " and the ApiConfig app
        // version appended.
        networkconnection.setUserAgent(UserAgentUtils.get(context) + " appVer " + ApiConfig.getConfig().appVersion);
        networkconnection.setParameters(arraylist).setMethod(method);
        return networkconnection;
    }

    @Override
    public final Bundle execute(Context context, Request request)
    {
        return parseResult(connect(context, buildParams(request)));
    }

    protected abstract ArrayList<BasicNameValuePair> buildParams(Request request);

    protected abstract NetworkConnection.ConnectionResult connect(Context context, ArrayList<BasicNameValuePair> arraylist);

    protected abstract Bundle parseResult(NetworkConnection.ConnectionResult connectionresult);
}
