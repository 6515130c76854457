/*
 * RecyclerView adapter over a list of ListItem. Each item reports its own view type, which selects
 * a gift or coupon holder, and binding hands the item to that holder.
 */
package app.ui;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;

public final class ItemAdapter extends RecyclerView.Adapter
{
  /**
   * Package-private list that the adapter methods read directly; after changing it, callers must
   * notify the adapter so RecyclerView refreshes.
   */
  ArrayList<ListItem> items = new ArrayList();

  public final int getItemCount()
  {
    return this.items.size();
  }

  public final int getItemViewType(int paramInt)
  {
    return this.items.get(paramInt).getViewType();
  }

  public final void onBindViewHolder(RecyclerView.ViewHolder paramViewHolder, int paramInt)
  {
    ((BaseViewHolder2)paramViewHolder).bind(this.items.get(paramInt));
  }

  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup paramViewGroup, int paramInt)
  {
    LayoutInflater localLayoutInflater = LayoutInflater.from(paramViewGroup.getContext());
    // Type 0 drops out of the switch and gets a gift holder; type 1 and any other value get a
    // coupon holder.
    switch (paramInt)
    {
    default:
      return new BaseViewHolder2.CouponViewHolder(localLayoutInflater.inflate(2130903265, paramViewGroup, false));
    case 1:
      return new BaseViewHolder2.CouponViewHolder(localLayoutInflater.inflate(2130903265, paramViewGroup, false));
    case 0:
    }
    return new BaseViewHolder2.GiftViewHolder(localLayoutInflater.inflate(2130903267, paramViewGroup, false));
  }
}
