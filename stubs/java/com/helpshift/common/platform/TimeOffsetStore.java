// Stand-in for the help-desk SDK's store of the server clock's offset, in seconds.
package com.helpshift.common.platform;

public class TimeOffsetStore {
    private final KeyValueStore store;

    public TimeOffsetStore(KeyValueStore store) {
        this.store = store;
    }

    public Float getServerTimeDelta() {
        return store.getFloat("server_time_delta", 0f);
    }
}
