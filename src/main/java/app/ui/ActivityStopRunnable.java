/*
 * Runnable that, when run, calls BaseShopActivity.sync on the activity given to its constructor.
 */
package app.ui;

final class ActivityStopRunnable implements Runnable
{
    ActivityStopRunnable(BaseShopActivity baseshopactivity)
    {
        host = baseshopactivity;
    }

    @Override
    public final void run()
    {
        BaseShopActivity.sync(host);
    }

    private BaseShopActivity host;
}
