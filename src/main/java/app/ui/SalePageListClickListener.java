/*
 * Click listener for a simple sale page row that posts a SalePageListClickEvent on the default
 * EventBus. The event carries the row's sale page and image view, read at click time.
 */
package app.ui;

import de.greenrobot.event.EventBus;

import android.view.View;

import com.torlanix.event.salepagelistevent.SalePageListClickEvent;

final class SalePageListClickListener implements View.OnClickListener {
    private SalePageViewHolder.SimpleSalePageHolder item;
    /**
     * The position is fixed when the listener is created and is posted unchanged even if the row
     * later moves.
     */
    private int position;

    SalePageListClickListener(SalePageViewHolder.SimpleSalePageHolder item, int position) {
        super();
        this.item = item;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        EventBus eventBus = EventBus.getDefault();
        eventBus.post(new SalePageListClickEvent(this.item.salePage, this.item.imageView, this.position));
    }
}
