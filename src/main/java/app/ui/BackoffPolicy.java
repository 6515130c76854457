package app.ui;

/**
 * Defines how long to wait before retrying an operation after an error.
 */
public interface BackoffPolicy {
    /**
     * @param callNumber The number of the call.
     * @return The delay in milliseconds.
     */
    long getDelayMillis(int callNumber);
}
