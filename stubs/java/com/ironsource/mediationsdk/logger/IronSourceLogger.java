// Stand-in for com.ironsource.mediationsdk.logger.IronSourceLogger (IronSource SDK): the log tags.
package com.ironsource.mediationsdk.logger;

public class IronSourceLogger {
    public enum IronSourceTag {
        API
    }
}
