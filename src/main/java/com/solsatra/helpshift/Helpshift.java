/*
 * Static bridge between native code and the Helpshift SDK. Initialize installs the SDK, creates
 * the unread-count handlers and sets a SupportDelegate; the other calls then rely on that shared
 * state. Custom issue fields build up in a static map through SetCustomDataField and are cleared
 * by ResetDataFields. ShowFAQs and ShowSingleFAQ both attach that map to the screen they open.
 * Unread counts come back through UnreadCountHandler, which forwards them to a native method. Push
 * payloads are handed to the SDK only when their origin is helpshift.
 */
package com.solsatra.helpshift;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;

import com.solsatra.android.GAND.GloftDA001.GLUtils.SUtils;
import com.solsatra.android.GAND.GloftDA001.PushNotification.SimplifiedAndroidUtils;
import com.google.firebase.messaging.RemoteMessage;
import com.helpshift.All;
import com.helpshift.Core;
import com.helpshift.InstallConfig;
import com.helpshift.support.ApiConfig;
import com.helpshift.support.Support;

import java.util.HashMap;
import java.util.Map;

public class Helpshift {

    /**
     * Maps a field id to a {type, value} pair; setting an id again overwrites its earlier pair.
     */
    private static HashMap<String, String[]> s_customIssueFields = new HashMap<>();
    /**
     * Keeps Initialize from installing twice. It stays false if any step throws.
     */
    private static boolean s_nativeSDKInitialized = false;
    private static Handler s_UnreadMessagesCountHandler = null;
    private static Handler s_UnreadMessagesCountErrorHandler = null;

    public static void Initialize(Application app, String apiKey, String domain, String appId) {
        // Any Throwable is swallowed. The flag is set last, so a failed attempt leaves it false
        // and a later call tries again.
        try {
            if (!s_nativeSDKInitialized) {
                InstallConfig config = new InstallConfig.Builder().build();
                Core.init(All.getInstance());
                Core.install(app, apiKey, domain, appId, config);
                // The handlers exist only after this runs, so RequestUnreadMessagesCount before a
                // successful Initialize passes null handlers.
                SetupHandlers();
                SetupCallbacks();
                s_nativeSDKInitialized = true;
            }
        }
        catch (Throwable ignored) {}
    }

    //Check if Helpshift is being used
    public static boolean IsNativeSDKInitialized()
    {
        return s_nativeSDKInitialized;
    }

    public static void RegisterDeviceToken () {
        String regId = SimplifiedAndroidUtils.GetRegistrationID();
        // TextUtils.isEmpty covers both null and empty, and either is replaced by the literal
        // unreg so a token is still registered.
        if (TextUtils.isEmpty(regId))
            regId = "unreg";
        Core.registerDeviceToken(SUtils.getActivity(), regId);
    }

    public static void RequestUnreadMessagesCount() {
        // The answer arrives later on the handlers from SetupHandlers, and only the success
        // handler forwards the count to native code.
        Support.getNotificationCount(s_UnreadMessagesCountHandler, s_UnreadMessagesCountErrorHandler);
    }

    public static void ResetDataFields() {
        // A fresh map is assigned rather than clearing the old one.
        s_customIssueFields = new HashMap<>();
    }

    public static void SetCustomDataField(String id, String value, String type) {
        s_customIssueFields.put(id, new String[] {type, value});
    }

    public static void SetLanguage(String language) {
        Core.setSDKLanguage(language);
    }

    //region Setup
    private static void SetupCallbacks() {
        Support.setDelegate(new SupportDelegate());
    }

    private static void SetupHandlers() {
        s_UnreadMessagesCountHandler = new UnreadCountHandler();
        // A plain Handler with no handleMessage override, so error results are dropped.
        s_UnreadMessagesCountErrorHandler = new Handler();
    }
    //endregion

    public static void ShowFAQs() {
        ApiConfig.Builder builder = new ApiConfig.Builder();
        // Fields set after this call are not part of this screen's config, so set them before
        // showing FAQs.
        builder.setCustomIssueFields(s_customIssueFields);
        ApiConfig config = builder.build();
        Support.showFAQs(SUtils.getActivity(), config);
    }

    public static void ShowSingleFAQ(String questionId) {
        ApiConfig.Builder builder = new ApiConfig.Builder();
        builder.setCustomIssueFields(s_customIssueFields);
        ApiConfig config = builder.build();
        Support.showSingleFAQ(SUtils.getActivity(), questionId, config);
    }

    //region Callbacks
    public static boolean onMessageReceived(Context context, RemoteMessage message) {
        // Returns true only when the data's origin is helpshift and handlePush completes. A null
        // message, or handlePush throwing, yields false.
        try {
            Map<String, String> msg = message.getData();
            String origin = msg.get("origin");
            if (origin != null && origin.equals("helpshift")) {
                Core.handlePush(context, msg);
                return true;
            }
        }
        catch (Exception ignored) {}
        return false;
    }

    public boolean onMessage(Context context, Intent message) {
        try {
            // Missing extras or a missing origin throw a NullPointerException, which is caught and
            // turns into false.
            String origin = message.getExtras().getString("origin");
            if (origin.equals("helpshift")) {
                Core.handlePush(context, message);
                return true;
            }
        }
        catch (Exception ignored) {}
        return false;
    }
    //endregion

    //region Native
    public static native void nativeUnreadMessagesCountReceived(int count);
    public static native void nativeSupportSessionBegan();
    public static native void nativeSupportSessionEnded();
    //endregion
}
