package com.solsatra.adsmanager;

/**
 * The game location and ad type (1 interstitial, 3 incentivized) a Vungle or Unity placement id
 * was registered for.
 */
class PlacementLocation {
    final String adsLocation;
    final String zoneId;
    final int type;

    PlacementLocation(String adsLocation, String zoneId, int type) {
        this.adsLocation = adsLocation;
        this.zoneId = zoneId;
        this.type = type;
    }
}
