/*
 * Click listener for one compact sale page holder at a fixed list position. Each click posts a
 * SalePageListClickEvent with the holder's sale page, its image view and that position on the
 * default EventBus.
 */
package app.ui;

import de.greenrobot.event.EventBus;

import android.view.View;

import com.torlanix.event.salepagelistevent.SalePageListClickEvent;

final class SalePageListClickListener2 implements View.OnClickListener {

	private SalePageViewHolder.CompactSalePageHolder holder;
	private int position;

	SalePageListClickListener2(SalePageViewHolder.CompactSalePageHolder holder, int position) {
		this.holder = holder;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {

		// salePage and imageView are read from the holder at click time, while the position is the
		// one stored at construction.
		EventBus.getDefault().post(
			new SalePageListClickEvent(
					holder.salePage,
					holder.imageView,
					position
					)
		);

    }
}
