// Stand-in for com.facebook.ads.AdError (Audience Network SDK).
package com.facebook.ads;

public class AdError {
    /** The SDK's NO_FILL code, given when the placement id is empty. */
    static final int NO_FILL = 1001;

    private final int errorCode;
    private final String errorMessage;

    public AdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    static AdError emptyPlacement() {
        return new AdError(NO_FILL, "No fill: empty placement id");
    }
}
