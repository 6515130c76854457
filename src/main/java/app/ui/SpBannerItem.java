package app.ui;

/**
 * A home banner picture (MobileHome_SpBanner): one AdData shown as view type 1009.
 */
public final class SpBannerItem implements RecyclerItem {

	private AdData source;

	public SpBannerItem(AdData source) {
		this.source = source;
	}

	@Override
	public final DisplayItem getItem() {
		// The AdData itself is the displayed item, returned exactly as given to the constructor.
		return this.source;
	}

	@Override
	public final int getViewType() {
		// 1009 is the view type the adapter uses to choose the banner image row.
		return 1009;
	}
}
