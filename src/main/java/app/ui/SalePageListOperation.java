/*
 * Request service operation that fetches one page of sale pages for a category. It copies the
 * category id, maximum count, sort order and start index from the request extras into query
 * parameters and adds a fixed source of "app". It then parses the response into a SalePageList
 * Bundle.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.torlanix.data.model.category.SalePageList;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

public final class SalePageListOperation
    implements RequestService.Operation
{
    public final Bundle execute(Context context, Request request)
    {
        // Values are read with getString, so paging numbers must be put into the request as
        // strings, for example "20" as the start index.
        ArrayList arraylist = new ArrayList();
        String s = request.getString("com.torlanix.extra.categoryId");
        BasicNameValuePair basicnamevaluepair = new BasicNameValuePair("cid", s);
        arraylist.add(basicnamevaluepair);
        String s1 = request.getString("com.torlanix.extra.maxCount");
        BasicNameValuePair basicnamevaluepair1 = new BasicNameValuePair("maxCount", s1);
        arraylist.add(basicnamevaluepair1);
        String s2 = request.getString("com.torlanix.extra.orderBy");
        BasicNameValuePair basicnamevaluepair2 = new BasicNameValuePair("orderby", s2);
        arraylist.add(basicnamevaluepair2);
        BasicNameValuePair basicnamevaluepair3 = new BasicNameValuePair("src", "app");
        arraylist.add(basicnamevaluepair3);
        String s3 = request.getString("com.torlanix.extra.startIndex");
        BasicNameValuePair basicnamevaluepair4 = new BasicNameValuePair("startIndex", s3);
        arraylist.add(basicnamevaluepair4);
        NetworkConnection networkconnection = new NetworkConnection(context, ApiConfig.getSalePageByCategoryUrl());
        networkconnection.setParameters(arraylist);
        if(!ApiConfig.getConfig().sslEnabled)
        {
            networkconnection.setSslValidationEnabled(false);
        }
        // Only the body is used; the result's status and headers are ignored.
        NetworkConnection.ConnectionResult connectionresult = networkconnection.execute();
        String s4 = connectionresult.body;
        return JsonBundleParser.parse(s4, "com.torlanix.extra.salePageList", SalePageList.class);
    }
}
