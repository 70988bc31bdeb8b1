// Stand-in for the help-desk SDK's FAQ fetch status codes (message "what" values).
package com.helpshift.support.constants;

public final class FaqStatus {
    public static final int CACHED_DATA = 1;
    public static final int FRESH_DATA = 2;
    public static final int CONTENT_UNCHANGED = 3;
    public static final int FETCH_FAILED = 4;
}
