/*
 * Helpshift delegate that passes only the start and end of a support session to native code. All
 * other SDK events are accepted and ignored.
 */
package com.solsatra.helpshift;

import com.helpshift.HelpshiftUser;
import com.helpshift.delegate.AuthenticationFailureReason;
import com.helpshift.support.Support;

import java.io.File;

final class SupportDelegate implements Support.Delegate {

    @Override
    public void sessionBegan() {
        // Link errors and exceptions from the native call are swallowed here, so they do not
        // escape into the SDK's callback.
        try { Helpshift.nativeSupportSessionBegan(); }
        catch (UnsatisfiedLinkError | Exception ignored) {}
    }

    @Override
    public void sessionEnded() {
        try { Helpshift.nativeSupportSessionEnded(); }
        catch (UnsatisfiedLinkError | Exception ignored) {}
    }

    @Override public void conversationEnded() {}

    @Override public void authenticationFailed(HelpshiftUser helpshiftUser, AuthenticationFailureReason reason) {}

    @Override public void userRepliedToConversation(String newMessage) {}

    @Override public void displayAttachmentFile(File attachmentFile) {}

    @Override public void newConversationStarted(String newConversationMessage) {}

    @Override public void didReceiveNotification(int newMessagesCount) {}

    @Override public void userCompletedCustomerSatisfactionSurvey(int rating, String feedback) {}

}
