/*
 * Click listener for a sale page head holder that posts a SalePageHeadClickEvent on the default
 * EventBus. The event carries the holder's headSalePage layout data, read at click time rather
 * than at construction.
 */
package app.ui;

import de.greenrobot.event.EventBus;

import android.view.View;

import com.torlanix.event.SalePageHeadClickEvent;

final class SalePageHeadClickListener implements View.OnClickListener {
    private SalePageViewHolder.HeadSalePageHolder owner;

    SalePageHeadClickListener(SalePageViewHolder.HeadSalePageHolder owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        EventBus eventBus = EventBus.getDefault();
        eventBus.post(new SalePageHeadClickEvent(this.owner.headSalePage.layoutData));
    }
}
