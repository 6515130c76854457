/*
 * Wraps the static BaseShopActivity.refresh call for the activity given at construction in a
 * Runnable.
 */
package app.ui;

final class OwnerCallbackRunnable implements Runnable {
    private BaseShopActivity owner;

    OwnerCallbackRunnable(BaseShopActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        BaseShopActivity.refresh(this.owner);
    }
}
