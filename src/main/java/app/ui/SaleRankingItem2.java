package app.ui;

/**
 * One sale ranking entry of the home list, shown as view type 1010.
 */
public final class SaleRankingItem2 implements RecyclerItem {

	private SaleRankingItem source;

	public SaleRankingItem2(SaleRankingItem source) {
		this.source = source;
	}

	@Override
	public final DisplayItem getItem() {
		// Returns the wrapped ranking item itself, which is null if the wrapper was built with
		// null.
		return this.source;
	}

	@Override
	public final int getViewType() {
		// 1010 is the view type the adapter uses to choose the ranking row.
		return 1010;
	}
}
