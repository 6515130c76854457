package app.ui;

/**
 * Holds an attempt count, starting at 1 unless given otherwise.
 */
public final class AttemptCounter {
    private int count;

    public AttemptCounter() {
        // The default start is 1, so the first attempt counts as one.
        this(1);
    }

    public AttemptCounter(int startAttempt) {
        this.count = startAttempt;
    }


}
