// Stand-in for the help-desk SDK's error kind marker.
package com.helpshift.common.exception;

public interface ExceptionType {
}
