/*
 * Handles a click on one ranking row by looking up the row's current item and passing it to the
 * adapter's listener.
 */
package app.ui;

import android.view.View;

final class ItemClickListener2 implements View.OnClickListener {

    private RankingAdapter.RankingViewHolder viewHolder;
    private RankingAdapter adapter;
    ItemClickListener2( RankingAdapter.RankingViewHolder viewHolder, RankingAdapter adapter ) {
        this.viewHolder = viewHolder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        if (adapter.onItemClickListener == null) {
            return;
        }
        // The position is read at click time, so it follows moves in the list. A negative value
        // means the holder is no longer bound, and the click is ignored.
        int pos = viewHolder.getPosition();
        if (pos < 0) {
            return;
        }
        SaleRankingGridLayout.SaleRankingItem item = adapter.items.get(pos);
        adapter.onItemClickListener.onItemClick2(item);
    }
}
