/*
 * Event carrying one error message string, readable through getMessage.
 */
package com.torlanix.event;

public class ErrorHandle {
    String mMessage;

    public String getMessage() {
        return mMessage;
    }

    public ErrorHandle(String message) {
        mMessage = message;
    }
}
