/*
 * Runnable that, when run, calls BaseShopActivity.update on the activity given to its constructor.
 */
package app.ui;

final class ActivityResumeRunnable implements Runnable
{
    ActivityResumeRunnable(BaseShopActivity baseshopactivity)
    {
        host = baseshopactivity;
    }

    @Override
    public final void run()
    {
        BaseShopActivity.update(host);
    }

    private BaseShopActivity host;
}
