/*
 * Forwards each static call unchanged to the All instance given to init. init must come first:
 * until then provider is null and any other call throws NullPointerException.
 */
package com.helpshift;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import java.util.Map;

/**
 * Static entry point of the help desk; every call goes to the provider given to init.
 */
public final class Core {

    private static All provider;

    public static void init(All all) {
        provider = all;
    }

    public static void install(Application application, String apiKey, String domain, String appId, InstallConfig config) {
        provider.install(application, apiKey, domain, appId, config);
    }

    /**
     * This passes through to All, which holds token and push work until its install has finished;
     * setSDKLanguage is not held.
     */
    public static void registerDeviceToken(Context context, String token) {
        provider.registerDeviceToken(context, token);
    }

    public static void setSDKLanguage(String language) {
        provider.setSDKLanguage(language);
    }

    public static void handlePush(Context context, Map<String, String> data) {
        provider.handlePush(context, data);
    }

    public static void handlePush(Context context, Intent intent) {
        provider.handlePush(context, intent);
    }
}
