package app.ui;

/**
 * Supplies the shopping-cart entry with view type 1005.
 */
public final class ShoppingCartProvider implements ConfigProvider
{

    public ShoppingCartProvider(ConfigHolder configholder)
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
        return 1005;
    }

    private ConfigHolder source;
}
