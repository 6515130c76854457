package app.ui;

import app.ui.ng;

/**
 * Default implementation of {@link RecyclerItem}.
 */
public final class DefaultItem implements RecyclerItem {
	private SalePageShortItem item;
	
	public DefaultItem(SalePageShortItem item) {
		this.item = item;
	}

	@Override
	public int getViewType() {
		return 1011;
	}

	@Override
	public DisplayItem getItem() {
		return item;
	}

    public static ng createDefault() {
        return new ng();
    }

    public DefaultItem() {
    } // no-op.
}
