// Stand-in for com.unity3d.ads.UnityAds (Unity Ads SDK). After initialize with a game id, every
// non-empty placement is ready; show plays a full-screen placeholder and finishes it completed.
// Callbacks come later on the main looper. No network traffic.
package com.unity3d.ads;

import android.app.Activity;

import com.unity3d.ads.mediation.IUnityAdsExtendedListener;

import adstandin.Placeholder;

public class UnityAds {
    public enum UnityAdsError {
        NOT_INITIALIZED,
        INITIALIZE_FAILED,
        SHOW_ERROR
    }

    public enum FinishState {
        ERROR,
        SKIPPED,
        COMPLETED
    }

    public enum PlacementState {
        READY,
        NOT_AVAILABLE
    }

    private static IUnityAdsExtendedListener listener;
    private static boolean initialized;
    static boolean debugMode;
    static boolean testMode;

    /**
     * Gives a fixed text here; the real SDK returns its version string.
     */
    public static String getVersion() {
        return "stand-in";
    }

    public static void setDebugMode(boolean debugMode) {
        UnityAds.debugMode = debugMode;
    }

    /**
     * Never calls onUnityAdsReady or onUnityAdsPlacementStateChanged, which the real SDK sends as
     * placements become ready, so callers must poll isReady.
     */
    public static void initialize(Activity activity, String gameId, IUnityAdsExtendedListener listener, boolean testMode) {
        UnityAds.listener = listener;
        UnityAds.testMode = testMode;
        initialized = gameId != null && !gameId.isEmpty();
        if (!initialized) {
            Placeholder.later(() -> listener.onUnityAdsError(UnityAdsError.INITIALIZE_FAILED, "empty game id"));
        }
    }

    public static boolean isReady(String placementId) {
        return initialized && placementId != null && !placementId.isEmpty();
    }

    public static void show(Activity activity, String placementId) {
        if (!isReady(placementId)) {
            Placeholder.later(() -> listener.onUnityAdsError(UnityAdsError.SHOW_ERROR, placementId + " is not ready"));
            return;
        }
        Placeholder.present(activity, Placeholder.REWARDED, () -> listener.onUnityAdsStart(placementId),
                () -> listener.onUnityAdsFinish(placementId, FinishState.COMPLETED));
    }
}
