/*
 * Row holder for shop info lists that caches the title TextView and keeps the listener passed in
 * by its creator.
 */
package app.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

public final class TextViewHolder extends RecyclerView.ViewHolder {
    TextView titleView;

    public TextViewHolder(View itemView, ItemListener.FragmentHolder listener) {
        super(itemView);
        this.titleView = (TextView) itemView.findViewById(R.id.shopinfo_list_title);
        // The listener field is declared below the constructor but assigned here.
        this.itemListener = listener;
    }

    ItemListener.FragmentHolder itemListener;
}
