/*
 * Wraps an AdData as a RecyclerItem, returning it as the display item and reporting view type
 * 1005.
 */
package app.ui;

public final class ShoppingCartProvider implements RecyclerItem
{

    public ShoppingCartProvider(AdData configholder)
    {
        source = configholder;
    }

    @Override
    public final DisplayItem getItem()
    {
        return source;
    }

    @Override
    public final int getViewType()
    {
        return 1005;
    }

    private AdData source;
}
