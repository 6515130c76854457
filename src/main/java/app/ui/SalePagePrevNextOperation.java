/*
 * Fetches the previous and next sale page ids for a product. The request's product id, number and
 * sort order, plus a category id when present, are POSTed as form parameters. The JSON reply is
 * parsed into a bundle under the sale page prev/next list key.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.exception.ConnectionException;
import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.torlanix.data.model.salepage.SalePagePrevNextList;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

final public class  SalePagePrevNextOperation implements RequestService.Operation
{
  public SalePagePrevNextOperation()
  {
    super();
  }

  @Override
  public final Bundle execute(Context context, Request request) throws ConnectionException
  {
    ArrayList<BasicNameValuePair> data = new ArrayList<BasicNameValuePair>();
    data.add(new BasicNameValuePair("id", 
      request.getString("com.torlanix.extra.productId")));      
    data.add(new BasicNameValuePair("number", 
      request.getString("com.torlanix.extra.number")));
    data.add(new BasicNameValuePair("orderby", 
        request.getString("com.torlanix.extra.orderBy")));
    // cid is sent only when the request carries a category id.
    if (request.contains("com.torlanix.extra.categoryId"))
    {
      data.add(new BasicNameValuePair("cid", 
          request.getString("com.torlanix.extra.categoryId")));
    }
    String responseBody;
    NetworkConnection.ConnectionResult response;  
    NetworkConnection connection = new NetworkConnection(context, 
        ApiConfig.getPrevAndNextSalePageIdUrl());
    connection.setMethod(NetworkConnection.Method.POST);
    connection.setParameters(data);
    // Certificate validation is switched off whenever the config reports SSL as disabled.
    if (!ApiConfig.getConfig().sslEnabled) {
    	connection.setSslValidationEnabled(false);
    }
    // Network failures surface as ConnectionException to the calling request service.
    response = connection.execute();
    responseBody = response.body;
    return JsonBundleParser.parse(responseBody, "com.torlanix.extra.salePagePreNextList", 
        SalePagePrevNextList.class);
  }
}
