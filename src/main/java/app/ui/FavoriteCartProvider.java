/*
 * Wraps an AdData as a RecyclerItem, returning it as the display item and reporting view type
 * 1006.
 */
package app.ui;

public final class FavoriteCartProvider implements RecyclerItem
{

    public FavoriteCartProvider(AdData configholder)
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
        return 1006;
    }

    private AdData source;
}
