// Stand-in for the datadroid library class DataException.
package com.foxykeep.datadroid.exception;

/**
 * Thrown by an operation when the data it received cannot be used; reported to
 * RequestListener.onRequestDataError.
 */
public class DataException extends RuntimeException {

    private static final long serialVersionUID = 1L;
}
