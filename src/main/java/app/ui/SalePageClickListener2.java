/*
 * Row click handler for sale page items that posts a SalePageListClickEvent on the default
 * EventBus, carrying the row's sale page, image view and position.
 */
package app.ui;

import de.greenrobot.event.EventBus;

import android.view.View;

import com.torlanix.event.salepagelistevent.SalePageListClickEvent;

final class SalePageClickListener2 implements View.OnClickListener
{
    private SalePageListAdapter.ItemViewHolder holder;
    private int position;

    SalePageClickListener2(SalePageListAdapter.ItemViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // The sale page is read from the holder at click time, while the position is the one
        // captured when the listener was created at bind.
        EventBus.getDefault().post(new SalePageListClickEvent(holder.salePage, holder.imageView, position));
    }
}
