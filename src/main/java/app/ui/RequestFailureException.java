package app.ui;

import com.foxykeep.datadroid.exception.CustomRequestException;

/**
 * An exception that is thrown when a request failed.
 */
public final class RequestFailureException extends CustomRequestException {

    public RequestFailureException(Exception e, String errorCode) {
        super(errorCode, e);
    }

    /**
     * Wraps an operation failure without a separate error code.
     */
    public RequestFailureException(OperationException e) {
        super(e);
    }

}
