/*
 * Click listener that posts a SalePageListClickEvent on the default EventBus. The event carries
 * the held sale page, its image view and a position fixed at construction.
 */
package app.ui;

import de.greenrobot.event.EventBus;

import android.view.View;

import com.torlanix.event.salepagelistevent.SalePageListClickEvent;

final class SalePageClickListener implements View.OnClickListener {

    private SalePageViewHolder.FullSalePageHolder item;
    /**
     * Set once, so a listener kept after its row moves still reports the old position.
     */
    private int position;

    SalePageClickListener(SalePageViewHolder.FullSalePageHolder item, int position) {
        this.item = item;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        // Post the sale page click event
        EventBus.getDefault().post(new SalePageListClickEvent(item.salePage, item.imageView, position));
    }

}
