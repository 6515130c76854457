package app.ui;

/**
 * Exponential backoff with a base delay of 1 second and a factor of 8.
 */
public final class ExponentialBackoff implements BackoffPolicy {
    private final long baseDelayMillis = 1000L;
    private final int multiplier = 8;

    @Override
    public long getDelayMillis(int callNumber) {
        // callNumber 0 gives 1000 ms, 1 gives 8000, and 2 gives 64000.
        return (long) (baseDelayMillis *  Math.pow(multiplier, callNumber));
    }
}
