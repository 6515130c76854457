/*
 * Wraps a call to the held BaseShopActivity's refresh() as a Runnable, for whatever thread or
 * queue runs it.
 */
package app.ui;

final class RefreshRunnable implements Runnable {
    private BaseShopActivity activity;
    RefreshRunnable(BaseShopActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void run() {
        this.activity.refresh();
    }
}
