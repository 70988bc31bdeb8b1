// Stand-in for com.applovin.sdk.AppLovinAd (AppLovin SDK): a placeholder ad for one zone.
package com.applovin.sdk;

public class AppLovinAd {
    private final String zoneId;

    public AppLovinAd(String zoneId) {
        this.zoneId = zoneId;
    }

    public String getZoneId() {
        return zoneId;
    }
}
