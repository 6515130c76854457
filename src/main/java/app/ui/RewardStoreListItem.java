/*
 * Carries one reward store row of view type 0: title, code, subtitle, image URL, address and the
 * store's RewardPointStoreList entries, plus a public RewardActivityRunnable callback.
 */
package app.ui;

import com.torlanix.data.model.reward.RewardPointStoreList;

import java.util.ArrayList;

/**
 * Reward store row in a reward list.
 */
public final class RewardStoreListItem implements ListItem {

	private String title;
	private String subtitle;
	private String imageUrl;
	private String code;
	private String address;
	private ArrayList<RewardPointStoreList> storeList;
	public RewardActivityRunnable callback;

	/**
	 * The parameters place code second, before subtitle, which differs from the field order, so
	 * callers must follow this order.
	 */
	public RewardStoreListItem(String title, String code, String subtitle, String imageUrl, String address, ArrayList<RewardPointStoreList> storeList,  RewardActivityRunnable callback) {
		this.title = title;
		this.subtitle = subtitle;
		this.imageUrl = imageUrl;
		this.code = code;
		this.address = address;
		this.storeList = storeList;
		this.callback = callback;
	}

	@Override
	public int getViewType() {
		return 0;
	}
}
