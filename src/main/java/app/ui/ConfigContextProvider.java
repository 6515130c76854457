package app.ui;

public final class ConfigContextProvider implements RecyclerItem {

	private AdData config;

	public ConfigContextProvider(AdData config) {
		this.config = config;
	}

	@Override
	public final DisplayItem getItem() {
		return this.config;
	}

	@Override
	public final int getViewType() {
		// 1003 is the view type the adapter uses to choose the ad image row.
		return 1003;
	}
}
