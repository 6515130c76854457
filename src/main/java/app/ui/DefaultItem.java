/*
 * Recycler list entry that wraps a sale page summary and reports view type 1011.
 */
package app.ui;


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
		// Differs from the 1012 that RxErrorItem returns, so the two item kinds can be told apart.
		return 1011;
	}

	@Override
	public DisplayItem getItem() {
		return item;
	}

    /**
     * The result has no wrapped item, so getItem returns null.
     */
    public static DefaultItem createDefault() {
        return new DefaultItem();
    }

    public DefaultItem() {
    } // no-op.
}
