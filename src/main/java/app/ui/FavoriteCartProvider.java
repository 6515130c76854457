package app.ui;

/**
 * Supplies the favourite-cart entry with view type 1006.
 */
public final class FavoriteCartProvider implements ConfigProvider
{

    public FavoriteCartProvider(ConfigHolder configholder)
    {
        source = configholder;
    }

    @Override
    public final AppConfig getItem()
    {
        return source;
    }

    @Override
    public final int getViewType()
    {
        return 1006;
    }

    private ConfigHolder source;
}
