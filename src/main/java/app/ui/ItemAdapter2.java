/*
 * RecyclerView adapter for a reward list with three row kinds. Each ListItem2 reports its view
 * type, onCreateViewHolder inflates the matching layout and holder, and onBindViewHolder hands the
 * item to that holder's bind. The holder casts the item to the type it expects, so an item must
 * report the view type that matches its class.
 */
package app.ui;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public final class ItemAdapter2 extends RecyclerView.Adapter {
	public static final int ITEM_TITLE_CONTENT = 0;

	public static final int ITEM_NUMBER_BUTTON = 1;

	public static final int ITEM_CUMULATIVE_POINTS = 2;

	/**
	 * Starts empty, so the item count is 0 before setItems is called.
	 */
	ArrayList<ListItem2> items = new ArrayList<ListItem2>();

	/**
	 * Shows the given list (kept, not copied); the caller notifies the change.
	 */
	public void setItems(ArrayList<ListItem2> items) {
		this.items = items;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		((ItemViewHolder) holder).bind(items.get(position));
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Views are inflated with attachToRoot false because RecyclerView attaches them itself.
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		View view;
		switch(viewType) {
			case ITEM_TITLE_CONTENT: {
				view = inflater.inflate(R.layout.item_premium_reward_title, parent, false);
				return new ItemViewHolder.TitleContentHolder(view);
			}
			case ITEM_NUMBER_BUTTON: {
				view = inflater.inflate(R.layout.item_premium_reward, parent, false);
				return new ItemViewHolder.NumberButtonHolder(view);
			}
			case ITEM_CUMULATIVE_POINTS: {
				view = inflater.inflate(R.layout.item_cumulative_points_view, parent, false);
				return new ItemViewHolder.CumulativePointsHolder(view);
			}
			// Any type other than 0 to 2 gets the number-button row, whose holder casts the item
			// to RewardGiftItem.
			default: {
				view = inflater.inflate(R.layout.item_premium_reward, parent, false);
				return new ItemViewHolder.NumberButtonHolder(view);
			}
		}
	}

	@Override
	public int getItemViewType(int position) {
		return items.get(position).getViewType();
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

}
