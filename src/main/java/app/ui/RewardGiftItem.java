package app.ui;

import com.torlanix.data.model.reward.RewardPointGiftList;

import java.util.ArrayList;

/**
 * One point cell of the reward point grid (ItemViewHolder.NumberButtonHolder): enabled when the
 * member has reached the point, selectable when a gift sits on it, in which case a click runs
 * clickAction.
 */
public final class RewardGiftItem implements ListItem2 {

	/**
	 * The point value this cell stands for in the grid.
	 */
	public int count;
	public boolean enabled;
	public boolean selectable;
	public Runnable clickAction;
	public ArrayList<RewardPointGiftList> giftLists;

	public RewardGiftItem(int count, boolean enabled, boolean selectable, Runnable clickAction,
			ArrayList<RewardPointGiftList> giftLists) {
		this.count = count;
		this.enabled = enabled;
		this.selectable = selectable;
		this.clickAction = clickAction;
		this.giftLists = giftLists;
	}

	@Override
	public int getViewType() {
		// Every gift cell uses the number-button view type, whatever its enabled or selectable
		// state.
		return ItemAdapter2.ITEM_NUMBER_BUTTON;
	}

	@Override
	public boolean isEnabled() {
		// These flags are read live, so changing the fields later changes what the grid sees.
		return enabled;
	}

	@Override
	public boolean isSelectable() {
		return selectable;
	}
}
