package app.ui;

/**
 * Loads the favourite category list on whatever thread runs it.
 */
final class TaskRunnable implements Runnable {
    private BaseShopActivity owner;

    TaskRunnable(BaseShopActivity owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.getFavoriteCategoryList();
    }
}
