package app.ui;

import android.view.View;

import com.torlanix.event.salepagelistevent.SalePageListClickEvent;

final class SalePageClickListener implements View.OnClickListener {

    private SalePageListAdapter.FullSalePageHolder item;
    private int position;

    /**
     * The position is fixed when built. The holder's salePage and imageView are read at click
     * time, so they reflect the holder's current binding.
     */
    SalePageClickListener(SalePageListAdapter.FullSalePageHolder item, int position) {
        this.item = item;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        // Post the sale page click event
        EventBusProvider.getInstance().post(new SalePageListClickEvent(item.salePage, item.imageView, position));
    }

}
