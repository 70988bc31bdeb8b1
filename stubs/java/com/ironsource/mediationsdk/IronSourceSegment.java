// Stand-in for com.ironsource.mediationsdk.IronSourceSegment (IronSource SDK).
package com.ironsource.mediationsdk;

public class IronSourceSegment {
    String segmentName;

    public void setSegmentName(String segmentName) {
        this.segmentName = segmentName;
    }
}
