/*
 * What the support tasks run: every screen opens SupportActivity with a mode string, an optional
 * id and a config map. The faqs, section, faq and conversation modes go through show, and the
 * overloads without a config pass an empty map. The form builds its own intent, with the title as
 * id and the fields as strings. The settings are static fields read by other code; breadCrumbs is
 * changed only under its own lock.
 */
package com.helpshift.support;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.helpshift.util.HelpshiftContext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * What the support tasks run: opens the support screens and keeps the settings that go with a
 * support request (delegate, user id, breadcrumbs, metadata callback).
 */
public final class SupportInternal {

    /**
     * Volatile, so a delegate set on one thread is seen by getDelegate on another.
     */
    private static volatile Support.Delegate delegate;

    static String userIdentifier;

    /**
     * The list object never changes; every add and clear here synchronizes on it.
     */
    static final List<String> breadCrumbs = new ArrayList<>();

    static MetadataCallback metadataCallback;

    private static void show(Activity activity, String mode, String id, Map config) {
        // The config is copied into a new HashMap, so later changes to the caller's map do not
        // reach the intent. A null config throws from the HashMap constructor.
        Intent intent = new Intent(activity, SupportActivity.class)
                .putExtra(SupportActivity.MODE, mode)
                .putExtra(SupportActivity.ID, id)
                .putExtra(SupportActivity.CONFIG, new HashMap<Object, Object>(config));
        activity.startActivity(intent);
    }

    static void showFAQs(Activity activity) {
        showFAQs(activity, new HashMap());
    }

    static void showFAQs(Activity activity, Map config) {
        show(activity, "faqs", null, config);
    }

    static void showFAQSection(Activity activity, String sectionId) {
        showFAQSection(activity, sectionId, new HashMap());
    }

    static void showFAQSection(Activity activity, String sectionId, Map config) {
        show(activity, "section", sectionId, config);
    }

    static void showSingleFAQ(Activity activity, String faqId) {
        showSingleFAQ(activity, faqId, new HashMap());
    }

    static void showSingleFAQ(Activity activity, String faqId, Map config) {
        show(activity, "faq", faqId, config);
    }

    static void showConversation(Activity activity) {
        showConversation(activity, new HashMap());
    }

    static void showConversation(Activity activity, Map config) {
        show(activity, "conversation", null, config);
    }

    static void showDynamicForm(Activity activity, String title, List fields) {
        ArrayList<String> items = new ArrayList<>();
        for (Object field : fields) {
            // String.valueOf turns a null element into "null". For example, the fields [1, "Name"]
            // become ["1", "Name"].
            items.add(String.valueOf(field));
        }
        Intent intent = new Intent(activity, SupportActivity.class)
                .putExtra(SupportActivity.MODE, "form")
                .putExtra(SupportActivity.ID, title)
                .putStringArrayListExtra(SupportActivity.FIELDS, items);
        activity.startActivity(intent);
    }

    /** Opens the review prompt, named for the app, over whatever is on screen. */
    static void showAlertToRateApp(String appName, RateAppCallback callback) {
        // Started from the application context rather than an activity, which Android allows only
        // with FLAG_ACTIVITY_NEW_TASK set below.
        Context context = HelpshiftContext.getApplicationContext();
        context.startActivity(new Intent(context, HSReview.class)
                .putExtra(SupportActivity.ID, appName)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    static void setUserIdentifier(String userId) {
        userIdentifier = userId;
    }

    static void leaveBreadCrumb(String crumb) {
        synchronized (breadCrumbs) {
            breadCrumbs.add(crumb);
        }
    }

    static void clearBreadCrumbs() {
        synchronized (breadCrumbs) {
            breadCrumbs.clear();
        }
    }

    static void setMetadataCallback(MetadataCallback callback) {
        metadataCallback = callback;
    }

    static void setMetadataCallback(MetadataFetcher fetcher) {
        // Adapting the fetcher means both overloads end up in metadataCallback, and whichever is
        // set last replaces the other.
        setMetadataCallback(new MetadataCallableAdapter(fetcher));
    }

    static void setDelegate(Support.Delegate supportDelegate) {
        delegate = supportDelegate;
    }

    static Support.Delegate getDelegate() {
        return delegate;
    }

    /** Nothing is asked for without a handler to give the count to. */
    static void getNotificationCount(Handler countHandler, Handler errorHandler) {
        if (countHandler == null) {
            return;
        }
        HelpshiftContext.getCoreApi().fetchUnreadCount(new ValueAndErrorHandlerCallback(countHandler, errorHandler));
    }

    static void setSDKLanguage(String language) {
        // Stored under the key "sdkLanguage" in the platform's key-value store, where later reads
        // of that key find it.
        HelpshiftContext.getPlatform().getKeyValueStore().setString("sdkLanguage", language);
    }
}
