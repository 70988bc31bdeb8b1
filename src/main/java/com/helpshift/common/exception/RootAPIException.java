/*
 * An unchecked failure with an exception type and a status: the HTTP code, 0 when there was no
 * response or a local failure, and 200 for an unparsable answer.
 */
package com.helpshift.common.exception;

public class RootAPIException extends RuntimeException {
    public final ExceptionType exceptionType;
    private final int statusCode;

    public RootAPIException(ExceptionType exceptionType, int statusCode, String message) {
        super(message);
        this.exceptionType = exceptionType;
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
