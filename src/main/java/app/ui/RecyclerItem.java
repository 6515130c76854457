package app.ui;

/**
 * RecyclerView item with its view type.
 */
public interface RecyclerItem<T extends DisplayItem> {
	/**
	 * Each implementation returns a fixed constant, such as 1011 or 1012.
	 */
	public int getViewType();

	public T getItem();
}
