/*
 * Static entry points for showing FAQs, a conversation, a form and a rate-app prompt, and for
 * setting the delegate, language, user id, breadcrumbs and metadata callback. Each call builds a
 * task from its arguments and passes it to All.getInstance().run. The ApiConfig overloads turn the
 * config into a map at call time.
 */
package com.helpshift.support;

import android.app.Activity;
import android.os.Handler;

import com.helpshift.All;
import com.helpshift.HelpshiftUser;
import com.helpshift.delegate.AuthenticationFailureReason;

import java.io.File;
import java.util.List;

/**
 * Public support calls. Each one becomes its task, run in call order once install is done.
 */
public final class Support {

    /** Told of support events. */
    public interface Delegate {
        void sessionBegan();
        void sessionEnded();
        void conversationEnded();
        void authenticationFailed(HelpshiftUser user, AuthenticationFailureReason reason);
        void userRepliedToConversation(String newMessage);
        void displayAttachmentFile(File attachmentFile);
        void newConversationStarted(String newConversationMessage);
        void didReceiveNotification(int newMessagesCount);
        void userCompletedCustomerSatisfactionSurvey(int rating, String feedback);
    }

    /**
     * Every public call goes through this single dispatch point.
     */
    private static void run(Runnable task) {
        All.getInstance().run(task);
    }

    public static void getNotificationCount(Handler countHandler, Handler errorHandler) {
        run(new GetNotificationCountTask(countHandler, errorHandler));
    }

    public static void setDelegate(Delegate delegate) {
        run(new SetDelegateTask(delegate));
    }

    public static void setSDKLanguage(String language) {
        run(new SetSdkLanguageTask(language));
    }

    public static void showFAQs(Activity activity) {
        run(new ShowFaqsTask(activity));
    }

    public static void showFAQs(Activity activity, ApiConfig config) {
        // toMap runs in the caller, so the task holds the options as they were at call time. A
        // null config throws a NullPointerException here, before any task exists.
        run(new ShowFaqsWithConfigTask(activity, config.toMap()));
    }

    public static void showFAQSection(Activity activity, String sectionId) {
        run(new ShowFaqSectionTask(activity, sectionId));
    }

    public static void showFAQSection(Activity activity, String sectionId, ApiConfig config) {
        run(new ShowFaqSectionWithConfigTask(activity, sectionId, config.toMap()));
    }

    public static void showSingleFAQ(Activity activity, String faqId) {
        run(new ShowSingleFaqTask(activity, faqId));
    }

    public static void showSingleFAQ(Activity activity, String faqId, ApiConfig config) {
        run(new ShowSingleFaqWithConfigTask(activity, faqId, config.toMap()));
    }

    public static void showConversation(Activity activity) {
        run(new ShowConversationTask(activity));
    }

    public static void showConversation(Activity activity, ApiConfig config) {
        run(new ShowConversationWithConfigTask(activity, config.toMap()));
    }

    /**
     * The fields are handed over as given; SupportInternal.showDynamicForm later turns each
     * element into a string.
     */
    public static void showDynamicForm(Activity activity, String title, List fields) {
        run(new ShowDynamicFormTask(activity, title, fields));
    }

    public static void showAlertToRateApp(String appName, RateAppCallback callback) {
        run(new ShowRateAppAlertTask(appName, callback));
    }

    public static void setUserIdentifier(String userId) {
        run(new SetUserIdentifierTask(userId));
    }

    public static void leaveBreadCrumb(String crumb) {
        run(new LeaveBreadCrumbTask(crumb));
    }

    public static void clearBreadCrumbs() {
        run(new ClearBreadCrumbsTask());
    }

    /**
     * Both setMetadataCallback overloads build different tasks; SupportInternal stores either as
     * the one metadata callback, so the later call wins.
     */
    public static void setMetadataCallback(MetadataCallback callback) {
        run(new SetMetadataCallbackTask(callback));
    }

    public static void setMetadataCallback(MetadataFetcher fetcher) {
        run(new SetMetadataFetcherTask(fetcher));
    }
}
