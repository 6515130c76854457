/*
 * Handles the OK button of the remove-confirmation dialog on a cart item. When the item view has a
 * request sender, it builds a type-906 request carrying the view's sale page values, enables
 * memory caching, and hands the request to that sender.
 */
package app.ui;

import android.content.DialogInterface;

import com.foxykeep.datadroid.requestmanager.Request;
import com.torlanix.data.model.apirequest.SalePageItemValues;

final class CartRemoveConfirmListener implements DialogInterface.OnClickListener
{
    private ShoppingCartItemView view;

    CartRemoveConfirmListener(ShoppingCartItemView view)
    {
        this.view = view;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i)
    {
        // If no sender has been set on the view, confirming the dialog sends nothing.
        if (this.view.requestSender != null)
        {
            SalePageItemValues values = this.view.buildFavoriteValues();
            RequestCallback sender = this.view.requestSender;
            Request request = new Request(906);
            request.put("com.torlanix.extra.salePageItem", values);
            request.setMemoryCacheEnabled(true);
            sender.onRequestReady(request);
        }
    }
}
