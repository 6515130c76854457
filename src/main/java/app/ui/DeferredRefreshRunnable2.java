package app.ui;

final class DeferredRefreshRunnable2 implements Runnable {
    private BaseShopActivity activity;

    DeferredRefreshRunnable2(BaseShopActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Runs the activity's refresh later, typically when posted to a Handler.
        BaseShopActivity.refresh(this.activity);
    }
}
