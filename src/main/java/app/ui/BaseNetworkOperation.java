/*
 * Template for request-service operations. execute is final and runs buildParams, then
 * executeConnection, then parseResult, passing each step's output to the next. Subclasses supply
 * these three steps, and createConnection gives them a GET connection set up from the shared API
 * configuration.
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
 * Base operation that builds the parameters, runs the connection and parses the result.
 */
public abstract class BaseNetworkOperation implements RequestService.Operation {

    /**
     * Helper for executeConnection implementations: it only configures the connection and does not
     * run it.
     */
    protected static NetworkConnection createConnection(Context context, String url,
            ArrayList<BasicNameValuePair> params) {
        NetworkConnection conn = new NetworkConnection(context, url);
        NetworkConnection.Method method = NetworkConnection.Method.GET;
        conn.setParameters(params).setMethod(method);
        if (!ApiConfig.getConfig().sslEnabled) {
            conn.setSslValidationEnabled(false);
        }
        return conn;
    }

    protected abstract NetworkConnection.ConnectionResult executeConnection(
            Context context, ArrayList<BasicNameValuePair> params);

    protected abstract ArrayList<BasicNameValuePair> buildParams(Request request);

    protected abstract Bundle parseResult(NetworkConnection.ConnectionResult result);

    // Entry point for executing request
    @Override
    public final Bundle execute(Context context, Request request) {
        // No step is checked for null, so a null params list or result goes straight into the next
        // step.
        ArrayList<BasicNameValuePair> params = buildParams(request);
        NetworkConnection.ConnectionResult conResult = executeConnection(context, params);
        return parseResult(conResult);
    }

}
