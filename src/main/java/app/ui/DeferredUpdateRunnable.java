/*
 * Runnable wrapper that lets BaseShopActivity.update, bound to the given activity, be passed
 * wherever a Runnable is taken.
 */
package app.ui;

final class DeferredUpdateRunnable implements Runnable {
    private BaseShopActivity activity;

    DeferredUpdateRunnable(BaseShopActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        BaseShopActivity.update(this.activity);
    }
}
