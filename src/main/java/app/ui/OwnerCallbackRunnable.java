package app.ui;

final class OwnerCallbackRunnable implements Runnable {
    private ActivityHost owner;

    OwnerCallbackRunnable(ActivityHost owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        ActivityHost.refresh(this.owner);
    }
}
