// Stand-in for the help-desk SDK's network error kinds.
package com.helpshift.common.exception;

public enum NetworkException implements ExceptionType {
    CONTENT_UNCHANGED,
    CONVERSATION_ARCHIVED,
    NON_RETRIABLE,
    USER_PRE_CONDITION_FAILED,
    NO_CONNECTION,
    UNHANDLED_STATUS_CODE
}
