// Stand-in for the help-desk SDK's logged error entry.
package com.helpshift.logger.model;

public class LogEntry {
    public final String tag;
    public final String message;
    public final String stackTrace;

    public LogEntry(String tag, String message, String stackTrace) {
        this.tag = tag;
        this.message = message;
        this.stackTrace = stackTrace;
    }
}
