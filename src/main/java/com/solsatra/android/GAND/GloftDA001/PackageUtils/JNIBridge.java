/*
 * Declares the native methods that Java code uses to call into the engine. The native library must
 * be loaded before any of them is called, or the JVM throws UnsatisfiedLinkError.
 */
package com.solsatra.android.GAND.GloftDA001.PackageUtils;

import android.view.Surface;

/**
 * Calls from Java into the native engine (libGame).
 */
public class JNIBridge {
    public static native void NativeInit();
    public static native void NativeInputProc(int action, int keyCode, int state);
    public static native void NotifyTrimMemory(int level);
    public static native void NativeAppFocusChanged(boolean hasFocus);
    public static native void NativeSurfaceChanged(Surface surface, int width, int height);
    public static native void OnDeviceResolutionChanged(boolean changed);
    /**
     * AudioFocusListener passes true here when the game gains audio focus and false on any loss,
     * the opposite of what it stores in AndroidUtils.
     */
    public static native void NativeUserMusicIsPlaying(boolean playing);
    public static native void SetWifiScannerResult(int state, String json);
    public static native void SetUserLocation(int status, double latitude, double longitude, float accuracy, String age);
    public static native void NativeOnTouch(int action, float x, float y, int pointerId);
    public static native void NativeKeyAction(int keyCode, boolean down);
    public static native void NativeVolumeAction(boolean up);
}
