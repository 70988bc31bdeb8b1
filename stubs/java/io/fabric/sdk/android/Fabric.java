/*
 * Stand-in for Fabric (io.fabric.sdk.android, outside code): it records which kits were started.
 * No report leaves this machine.
 */
package io.fabric.sdk.android;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Fabric {
    private static final List<Kit> kits = new ArrayList<>();

    public static synchronized void with(Context context, Kit... started) {
        kits.addAll(Arrays.asList(started));
    }

    public static synchronized boolean isInitialized() {
        return !kits.isEmpty();
    }
}
