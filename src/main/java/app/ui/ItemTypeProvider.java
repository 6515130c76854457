/*
 * Wraps an AdData as a recycler item that returns the data as its display item and always reports
 * view type 1008.
 */
package app.ui;

public final class ItemTypeProvider implements app.ui.RecyclerItem
{
	private app.ui.AdData source;

	@Override
	public final app.ui.DisplayItem getItem()
	{
		return this.source;
	}

	public ItemTypeProvider(app.ui.AdData data)
	{
		this.source = data;
	}

	@Override
	public final int getViewType()
	{
		return 1008;
	}
}
