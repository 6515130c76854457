package app.ui;

/**
 * An exception specific to operation
 */
public final class OperationException extends Exception {
    /**
     * Instantiates a new Operation exception.
     *
     * @param message the message
     */
    public OperationException(final String message) {
        super(message);
    }
}
