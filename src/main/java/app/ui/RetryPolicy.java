package app.ui;

/**
 * Retry settings: a maximum attempt count, a backoff policy and an attempt counter.
 */
public final class RetryPolicy {
    public final int maxAttempts;
    public final BackoffPolicy backoff;
    public final AttemptCounter counter;

    public RetryPolicy(BackoffPolicy backoff, AttemptCounter counter) {
        // This form sets maxAttempts to 0. Backoff and counter are stored as given, with no null
        // checks.
        this(0, backoff, counter);
    }

    public RetryPolicy(int maxAttempts, BackoffPolicy backoff, AttemptCounter counter) {
        this.maxAttempts = maxAttempts;
        this.backoff = backoff;
        this.counter = counter;
    }
}
