// Stand-in for the help-desk SDK's debug log record.
package com.helpshift.meta.dto;

public class DebugLogDTO {
    public final Integer level;
    public final String tag;
    public final String message;
    public final String stackTrace;

    public DebugLogDTO(Integer level, String tag, String message, String stackTrace) {
        this.level = level;
        this.tag = tag;
        this.message = message;
        this.stackTrace = stackTrace;
    }
}
