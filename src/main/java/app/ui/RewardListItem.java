/*
 * Holds the data for one reward row of view type 1. Name, description, count, enabled flag and a
 * RewardGiftClickRunnable are public, while uuid and url are kept private.
 */
package app.ui;

/**
 * Reward row in a reward list.
 */
public final class RewardListItem implements ListItem {

	public String name;
	public String description;
	public int count;
	public boolean enabled;
	public RewardGiftClickRunnable region;

	private String uuid;
	private String url;

	public RewardListItem(String name, String description, int count, boolean enabled, RewardGiftClickRunnable region, String uuid, String url) {
		this.name = name;
		this.description = description;
		this.count = count;
		this.enabled = enabled;
		this.region  = region;
		this.uuid = uuid;
		this.url = url;
	}

	@Override
	public int getViewType() {
		return 1;
	}
}
