// Stand-in for com.ironsource.mediationsdk.logger.IronSourceError (IronSource SDK).
package com.ironsource.mediationsdk.logger;

public class IronSourceError extends b {
    public IronSourceError(int code, String message) {
        super(code, message);
    }

    public int getErrorCode() {
        return a();
    }

    public String getErrorMessage() {
        return b();
    }
}
