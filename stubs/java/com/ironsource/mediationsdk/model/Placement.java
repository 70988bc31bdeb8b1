// Stand-in for com.ironsource.mediationsdk.model.Placement (IronSource SDK).
package com.ironsource.mediationsdk.model;

/**
 * Holds only a name here; the real class also carries the reward's name and amount.
 */
public class Placement {
    private final String placementName;

    public Placement(String placementName) {
        this.placementName = placementName;
    }

    public String getPlacementName() {
        return placementName;
    }
}
