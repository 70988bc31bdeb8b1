package com.solsatra.adsmanager;

/**
 * Reads back the ad events and internal errors the engine stand-in (stubs/native/ads.c) received,
 * one line each, e.g. "FanNotifyEvent(3, 5, 0, shop)".
 */
final class EngineEvents {
    static {
        System.loadLibrary("Game");
    }

    /** The lines received since the last call. */
    static native String take();
}
