package app.ui;

final class DeferredRefreshRunnable implements Runnable {
    private BaseShopActivity activity;

    DeferredRefreshRunnable(BaseShopActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Runs the activity's refresh later, typically when posted to a Handler.
        BaseShopActivity.refresh(this.activity);
    }
}
