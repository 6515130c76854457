/*
 * Runnable wrapper that lets BaseShopActivity.sync, bound to the given activity, be passed
 * wherever a Runnable is taken.
 */
package app.ui;

final class DeferredSyncRunnable implements Runnable {
    private BaseShopActivity activity;

    DeferredSyncRunnable(BaseShopActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        BaseShopActivity.sync(this.activity);
    }
}
