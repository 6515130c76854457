package app.ui;

/**
 * Forwards to a BaseShopActivity start step.
 */
final class ActivityStartRunnable implements Runnable
{
    ActivityStartRunnable(BaseShopActivity baseshopactivity)
    {
        host = baseshopactivity;
    }

    @Override
    public final void run()
    {
        BaseShopActivity.access$5000(host);
    }

    private BaseShopActivity host;
}
