package app.ui;

/**
 * One info-module entry of the home list (InfoModuleViewHolder), shown as view type 1016 (1013 to 1015 are the section titles).
 */
public final class InfoModuleListItem implements RecyclerItem {

	private InfoModuleItemWrapper source;

	public InfoModuleListItem(InfoModuleItemWrapper source) {
		this.source = source;
	}

	@Override
	public final DisplayItem getItem() {
		// The wrapper is returned as given, without a copy or null check.
		return this.source;
	}

	@Override
	public final int getViewType() {
		return 1016;
	}
}
