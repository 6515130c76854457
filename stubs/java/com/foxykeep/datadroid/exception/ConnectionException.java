// Stand-in for the datadroid library class ConnectionException.
package com.foxykeep.datadroid.exception;

/**
 * Thrown when a network call fails, either on I/O or with an HTTP error status.
 * It is unchecked because the app calls NetworkConnection.execute() from methods that do not declare it.
 */
public class ConnectionException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    private final int statusCode;

    /** An HTTP error: the message and the status code the server answered with. */
    public ConnectionException(String message, int statusCode) {
        super(message);
        this.statusCode = statusCode;
    }

    /** An I/O failure with no HTTP status; the status code is -1. */
    public ConnectionException(Throwable cause) {
        super(cause);
        this.statusCode = -1;
    }

    /** The HTTP status code, or -1 if no response was received. */
    public int getStatusCode() {
        return statusCode;
    }
}
