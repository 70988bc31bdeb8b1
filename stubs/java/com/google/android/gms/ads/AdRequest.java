// Stand-in for com.google.android.gms.ads.AdRequest (Google Mobile Ads SDK): keeps the network
// extras bundles the request was built with.
package com.google.android.gms.ads;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public final class AdRequest {
    /** The SDK's ERROR_CODE_INVALID_REQUEST, given when the ad unit id is empty. */
    static final int ERROR_CODE_INVALID_REQUEST = 1;

    public final Map<Class<?>, Bundle> networkExtras;

    AdRequest(Map<Class<?>, Bundle> networkExtras) {
        this.networkExtras = networkExtras;
    }

    public static final class Builder {
        private final Map<Class<?>, Bundle> extras = new HashMap<>();

        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle bundle) {
            extras.put(adapterClass, bundle);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(extras);
        }
    }
}
