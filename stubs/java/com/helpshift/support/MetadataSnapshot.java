// Stand-in for the help-desk SDK's metadata snapshot, handed over as a map.
package com.helpshift.support;

import java.util.HashMap;
import java.util.Map;

public class MetadataSnapshot {
    private final Map<String, Object> data;

    public MetadataSnapshot(Map<String, Object> data) {
        this.data = data;
    }

    public HashMap toMap() {
        return new HashMap<>(data);
    }
}
