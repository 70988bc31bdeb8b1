/*
 * Forwards every IronSource SDK log message to the native info log and drops the tag and message
 * type.
 */
package com.solsatra.adsmanager;

import com.ironsource.mediationsdk.logger.IronSourceLogger;
import com.ironsource.mediationsdk.logger.LogListener;

final class IronSourceLogListener implements LogListener {
    @Override
    public void onLog(IronSourceLogger.IronSourceTag tag, String message, int messageType) {
        JavaUtils.AdsManagerLogInfo("IronSourceAds.java ", "IronSourceInternalLog ", message);
    }
}
