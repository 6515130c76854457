/*
 * Recycler item with fixed view type 1004; its item is the LayoutData passed to the constructor.
 */
package app.ui;

public final class TargetHolder implements RecyclerItem {

	private LayoutData source;

	@Override
	public final int getViewType() {
		return 1004;
	}

	@Override
	public final DisplayItem getItem() {
		return source;
	}

	public TargetHolder(LayoutData source) {
		this.source = source;
	}
}
