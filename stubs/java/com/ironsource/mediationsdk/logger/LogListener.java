// Stand-in for com.ironsource.mediationsdk.logger.LogListener (IronSource SDK).
package com.ironsource.mediationsdk.logger;

public interface LogListener {
    void onLog(IronSourceLogger.IronSourceTag tag, String message, int logLevel);
}
