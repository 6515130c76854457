/*
 * Moves each sold-out item of a shopping cart to the trace list and out of the cart. For each
 * sold-out sale page, it posts a trace-insert call and then a cart-remove call. A response counts
 * as success when its body is only empty quoted strings and whitespace. The ids of pages whose
 * trace call succeeded are returned in a Bundle, or carried by a MoveToFavException when any step
 * fails.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.exception.CustomRequestException;
import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.torlanix.data.model.shoppingcart.ShoppingCartSalePageV3;
import com.torlanix.data.model.shoppingcart.ShoppingCartV3;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

public final class MoveSoldOutToFavOperation
    implements RequestService.Operation
{
    /**
     * Failure result carrying the sale page ids handled before the failure, so the caller can tell
     * which items already reached the trace list.
     */
    public final class MoveToFavException extends CustomRequestException
    {

        private MoveSoldOutToFavOperation outer;
        public ArrayList<Integer> salePageIds = new ArrayList<Integer>();


        MoveToFavException()
        {
            super();
            outer = MoveSoldOutToFavOperation.this;
        }
    }


    /**
     * Shop id read from the request at the start of execute and reused for both calls of each
     * item; because it is instance state, overlapping executions on one instance would share it.
     */
    private String shopId;

    public MoveSoldOutToFavOperation()
    {
    }

    public final Bundle execute(Context context, Request request) throws CustomRequestException
    {
        // Collects sale page ids in processing order. The same list object is given to every
        // exception thrown, so it holds exactly the ids added before the failure.
        ArrayList<Integer> arraylist = new ArrayList<Integer>();
        try
        {
            // A missing cart, a null Data or sold-out list, or a null response body raises a
            // runtime exception, which the catch below turns into a MoveToFavException.
            ShoppingCartV3 shoppingcartv3 = (ShoppingCartV3)request.getParcelable("com.torlanix.extra.shoppingCart");
            String s = request.getString("com.torlanix.extra.shopId");
            shopId = s;
            for(ShoppingCartSalePageV3 obj : shoppingcartv3.Data.SoldoutSalePageList)
            {
                int i = obj.SalePageId;
                int j = obj.SaleProductSKUId;
                ArrayList<BasicNameValuePair> arraylist1 = new ArrayList<BasicNameValuePair>();
                BasicNameValuePair basicnamevaluepair2 = new BasicNameValuePair("salePageId", String.valueOf(i));
                arraylist1.add(basicnamevaluepair2);
                BasicNameValuePair basicnamevaluepair3 = new BasicNameValuePair("shopId", shopId);
                arraylist1.add(basicnamevaluepair3);
                NetworkConnection networkconnection1 = new NetworkConnection(context, ApiConfig.getTraceSalePageInsertUrl());
                networkconnection1.setParameters(arraylist1);
                networkconnection1.setMethod(NetworkConnection.Method.POST);
                if(!ApiConfig.getConfig().sslEnabled)
                {
                    networkconnection1.setSslValidationEnabled(false);
                }
                // The whole body must match the pattern. For example, an empty body, a body of ""
                // or "" followed by a newline passes, while any JSON object fails.
                NetworkConnection.ConnectionResult connectionresult = networkconnection1.execute();
                // an empty (or "") body means the server accepted the request
                if(!connectionresult.body.matches("(\"\")*(\\s*)"))
                {
                    MoveToFavException movetofavexception2 = new MoveToFavException();
                    movetofavexception2.salePageIds = arraylist;
                    throw movetofavexception2;
                }
                // The id is recorded as soon as the trace insert succeeds and before the cart
                // removal, so an id in a failure result may still be in the cart.
                arraylist.add(Integer.valueOf(i));
                ArrayList<BasicNameValuePair> arraylist2 = new ArrayList<BasicNameValuePair>();
                String s2 = shopId;
                BasicNameValuePair basicnamevaluepair = new BasicNameValuePair("shopId", s2);
                arraylist2.add(basicnamevaluepair);
                BasicNameValuePair basicnamevaluepair1 = new BasicNameValuePair("salePageId", String.valueOf(i));
                arraylist2.add(basicnamevaluepair1);
                BasicNameValuePair basicnamevaluepair4 = new BasicNameValuePair("saleProductSKUId", String.valueOf(j));
                arraylist2.add(basicnamevaluepair4);
                BasicNameValuePair basicnamevaluepair5 = new BasicNameValuePair("salePageSeq", String.valueOf(obj.SalePageGroupSeq));
                arraylist2.add(basicnamevaluepair5);
                NetworkConnection networkconnection = new NetworkConnection(context, ApiConfig.getShoppingCartRemoveUrl());
                networkconnection.setParameters(arraylist2);
                networkconnection.setMethod(NetworkConnection.Method.POST);
                if(!ApiConfig.getConfig().sslEnabled)
                {
                    networkconnection.setSslValidationEnabled(false);
                }
                connectionresult = networkconnection.execute();
                if(!connectionresult.body.matches("(\"\")*(\\s*)"))
                {
                    MoveToFavException movetofavexception3 = new MoveToFavException();
                    movetofavexception3.salePageIds = arraylist;
                    throw movetofavexception3;
                }
            }
        }
        catch(Exception exception)
        {
            // Every exception in the try, including the MoveToFavException thrown above, lands
            // here and is replaced by a new one with the same id list, so callers see only this
            // type.
            MoveToFavException movetofavexception = new MoveToFavException();
            movetofavexception.salePageIds = arraylist;
            throw movetofavexception;
        }
        // Reached only when every sold-out page passed both calls; an empty sold-out list returns
        // success with an empty id list.
        Bundle bundle = new Bundle();
        bundle.putBoolean("com.torlanix.extra.shoppingCartMoveToFav", true);
        bundle.putIntegerArrayList("com.torlanix.extra.shoppingCartMoveToFavIds", arraylist);
        return bundle;
    }
}
