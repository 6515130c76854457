package app.ui;

/**
 * Runnable that calls update on the held activity when posted.
 */
final class UpdateRunnable implements Runnable {
    private BaseShopActivity activity;
    UpdateRunnable(BaseShopActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void run() {
        activity.update();
    }
}
