package app.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A RecyclerView holder for a titled list row. It caches the SectionHeaderLayout title view and
 * keeps the click listener handed in by the adapter.
 */
public final class ListItemViewHolder extends RecyclerView.ViewHolder {
  SectionHeaderLayout titleView;
  ItemListener.FragmentHolder clickListener;

  ListItemViewHolder(View itemView, ItemListener.FragmentHolder listener)
  {
    super(itemView);
    this.titleView = ((SectionHeaderLayout)itemView.findViewById(R.id.list_item_text_view));
    this.clickListener = listener;
  }
}
