/*
 * Request-service operation that posts the request's ids string to the sale-page-by-ids URL. It
 * parses the JSON body into SalePageListByIds and returns its SalepageList in a Bundle. A null
 * parse result becomes a RequestFailureException. That exception and every other throwable leave
 * execute unchanged through rethrow, so checked exceptions pass out even though execute declares
 * none.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.torlanix.data.model.salepage.SalePageListByIds;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

public final class SalePageListByIdsOperation
    implements RequestService.Operation
{

    public SalePageListByIdsOperation()
    {
    }

    @Override
    public final Bundle execute(Context context, Request request)
    {
        try
        {
            ArrayList<BasicNameValuePair> arraylist = new ArrayList<>();
            // The ids value is sent as a single "ids" parameter, exactly as the request stores it.
            arraylist.add(new BasicNameValuePair("ids", request.getString("com.torlanix.extra.ids")));
            NetworkConnection networkconnection = new NetworkConnection(context, ApiConfig.getSalePageDataByIdsUrl());
            networkconnection.setParameters(arraylist);
            networkconnection.setMethod(NetworkConnection.Method.POST);
            Object result = JsonBundleParser.parse(networkconnection.execute().body, SalePageListByIds.class);
            if (result == null)
            {
                throw new RequestFailureException(new OperationException("Web API response: null"));
            }
            SalePageListByIds salepagelistbyids = (SalePageListByIds)result;
            Bundle bundle = new Bundle();
            // Callers read the list under this key; its elements must be Parcelable.
            bundle.putParcelableArrayList("com.torlanix.extra.salePageListByIds", salepagelistbyids.SalepageList);
            return bundle;
        }
        catch (Throwable throwable)
        {
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
    {
        throw (T)thrown;
    }
}
