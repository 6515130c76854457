// Stand-in for the datadroid library class CustomRequestException.
package com.foxykeep.datadroid.exception;

/**
 * Base class for app-defined request failures; RequestService.onCustomRequestException turns them
 * into the bundle given to RequestListener.onRequestCustomError.
 * It is unchecked because the app throws subclasses from methods that do not declare it.
 */
public class CustomRequestException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public CustomRequestException() {
        super();
    }

    public CustomRequestException(Throwable cause) {
        super(cause);
    }

    public CustomRequestException(String message, Throwable cause) {
        super(message, cause);
    }
}
