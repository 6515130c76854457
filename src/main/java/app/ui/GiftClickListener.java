/*
 * Click listener for one gift row. When the parent list has a click handler, it opens the gift's
 * free gift sale page with the context of the handler's holder; with no handler the click does
 * nothing. The handler is read at click time, so it can be set after the rows are built.
 */
package app.ui;

import android.content.Context;
import android.view.View;

import com.torlanix.data.model.salepage.SalePageGift;

final class GiftClickListener implements View.OnClickListener {
    private GiftListLayout parent;
    private SalePageGift gift;

    GiftClickListener(GiftListLayout parent, SalePageGift gift) {
        this.gift = gift;
        this.parent = parent;
    }

    @Override
    public final void onClick(View v) {
        if (this.parent.giftClickHandler != null) {
        	GiftListLayout.GiftClickHandler listener = this.parent.giftClickHandler;
        	Context context = listener.holder.context;
        	int spId = this.gift.SalePageId;

        	CategoryTreeFragment.Router.openFreeGiftSalePage(context, spId);
        }
    }
}
