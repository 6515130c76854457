package app.ui;

/**
 * A row of the reward point list (ItemAdapter2): its view type and whether it is enabled and
 * selectable.
 */
public interface ListItem2 {
	int getViewType();

	boolean isEnabled();

	boolean isSelectable();
}
