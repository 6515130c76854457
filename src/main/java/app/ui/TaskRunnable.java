package app.ui;

/**
 * Reloads the owner's page on whatever thread runs it, as its sibling runnables (UpdateRunnable,
 * RefreshRunnable) do.
 */
final class TaskRunnable implements Runnable {
    private BaseShopActivity owner;

    TaskRunnable(BaseShopActivity owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.update();
    }
}
