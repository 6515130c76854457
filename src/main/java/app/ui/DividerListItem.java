/*
 * Marks a list row of view type 2 that reports itself neither selectable nor enabled, storing the
 * position it is given.
 */
package app.ui;

/**
 * Divider row in a list.
 */
public final class DividerListItem implements ListItem2 {

	public int position;
	public DividerListItem(int position) {
		this.position = position;
	}

	@Override
	public boolean isSelectable() {
		return false;
	}

	@Override
	public int getViewType() {
		return 2;
	}

	@Override
	public boolean isEnabled() {
		return false;
	}
}
