// Stand-in for com.vungle.warren.Vungle (Vungle SDK). Init with an app id succeeds; a load caches
// a placeholder for a non-empty placement; playing it shows it full screen and ends it completed.
// No network traffic.
package com.vungle.warren;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

import adstandin.Placeholder;

public class Vungle {
    public enum Consent {
        OPTED_IN,
        OPTED_OUT
    }

    private static Context context;
    private static boolean initialized;
    private static final Set<String> cached = new HashSet<>();
    static Consent consent;
    static String consentMessageVersion;
    static String incentivizedUserId;

    public static void init(String appId, Context context, InitCallback callback) {
        Vungle.context = context;
        Placeholder.later(() -> {
            initialized = appId != null && !appId.isEmpty();
            if (initialized) {
                callback.onSuccess();
            } else {
                callback.onError(new IllegalArgumentException("empty app id"));
            }
        });
    }

    public static void updateConsentStatus(Consent status, String consentMessageVersion) {
        consent = status;
        Vungle.consentMessageVersion = consentMessageVersion;
    }

    public static boolean canPlayAd(String placementId) {
        return cached.contains(placementId);
    }

    public static void loadAd(String placementId, LoadAdCallback callback) {
        Placeholder.later(() -> {
            if (!initialized || placementId == null || placementId.isEmpty()) {
                callback.onError(placementId, new IllegalStateException(initialized ? "empty placement id" : "not initialized"));
                return;
            }
            cached.add(placementId);
            callback.onAdLoad(placementId);
        });
    }

    /**
     * Only the user id is kept; the real SDK also uses title, body, keepWatching and close as the
     * text of its dialog for leaving a rewarded ad early.
     */
    public static void setIncentivizedFields(String userId, String title, String body, String keepWatching, String close) {
        incentivizedUserId = userId;
    }

    public static void playAd(String placementId, AdConfig config, PlayAdCallback callback) {
        if (!cached.remove(placementId)) {
            callback.onError(placementId, new IllegalStateException("no ad cached for " + placementId));
            return;
        }
        Placeholder.present(context, Placeholder.REWARDED, () -> callback.onAdStart(placementId),
                () -> callback.onAdEnd(placementId, true, false));
    }
}
