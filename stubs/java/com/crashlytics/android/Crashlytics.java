/*
 * Stand-in for the Crashlytics crash reporter (com.crashlytics.android, outside code). It keeps
 * the keys, log lines and exceptions it is given in memory; nothing is sent anywhere.
 */
package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Keys, log lines and exceptions pile up without limit and are never cleared, where the real kit
 * caps them; a key set again keeps its first place in the order.
 */
public class Crashlytics extends Kit {
    public static final Map<String, Object> keys = new LinkedHashMap<>();
    public static final List<String> logs = new ArrayList<>();
    public static final List<Throwable> exceptions = new ArrayList<>();
    public static String userIdentifier = null;
    private static final Crashlytics instance = new Crashlytics();

    public static Crashlytics getInstance() {
        return instance;
    }

    /** Forces a crash. */
    public void crash() {
        throw new RuntimeException("Forced crash");
    }

    public static synchronized void setUserIdentifier(String id) {
        userIdentifier = id;
    }

    public static synchronized void setString(String key, String value) {
        keys.put(key, value);
    }

    public static synchronized void setBool(String key, boolean value) {
        keys.put(key, value);
    }

    public static synchronized void setDouble(String key, double value) {
        keys.put(key, value);
    }

    public static synchronized void setFloat(String key, float value) {
        keys.put(key, value);
    }

    public static synchronized void setInt(String key, int value) {
        keys.put(key, value);
    }

    public static synchronized void log(String message) {
        logs.add(message);
    }

    public static synchronized void logException(Throwable throwable) {
        exceptions.add(throwable);
    }
}
