/*
 * Runnable that, when run, calls BaseShopActivity.refresh on the activity given to its
 * constructor.
 */
package app.ui;

final class ActivityStartRunnable implements Runnable
{
    ActivityStartRunnable(BaseShopActivity baseshopactivity)
    {
        host = baseshopactivity;
    }

    @Override
    public final void run()
    {
        BaseShopActivity.refresh(host);
    }

    private BaseShopActivity host;
}
