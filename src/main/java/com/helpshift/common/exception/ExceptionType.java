package com.helpshift.common.exception;

public interface ExceptionType {
}
