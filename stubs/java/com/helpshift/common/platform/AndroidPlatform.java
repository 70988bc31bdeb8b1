// Stand-in for the help-desk SDK's platform: the settings store and the server time offset.
package com.helpshift.common.platform;

import android.content.Context;

import com.helpshift.support.storage.PlatformKeyValueStorage;

public class AndroidPlatform {
    private final KeyValueStore keyValueStore;
    private final TimeOffsetStore timeOffsetStore;

    public AndroidPlatform(Context context) {
        keyValueStore = new PlatformKeyValueStorage(context);
        timeOffsetStore = new TimeOffsetStore(keyValueStore);
    }

    public KeyValueStore getKeyValueStore() {
        return keyValueStore;
    }

    public TimeOffsetStore getTimeOffsetStore() {
        return timeOffsetStore;
    }
}
