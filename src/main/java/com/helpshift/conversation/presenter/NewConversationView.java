/*
 * Declares the calls a presenter makes to drive a new-conversation form: a progress indicator, the
 * title, email and subject fields with their own errors, a screenshot preview and its remove
 * control, a link message, the send button, suggestions, and the outcomes of loading a
 * conversation. It holds no state, so the implementing screen decides how each call appears and in
 * what order they take effect.
 */
package com.helpshift.conversation.presenter;

import com.helpshift.common.exception.ExceptionType;
import com.helpshift.conversation.dto.ImageAttachment;

import java.util.ArrayList;

/**
 * The new-conversation form as its presenters drive it.
 */
public interface NewConversationView {
    void showStatusIndicator();

    void hideStatusIndicator();

    void setTitleText(String text);

    void showTitleEmptyError();

    void showTitleSpecialCharsError();

    void showTitleMinLengthError();

    void clearTitleError();

    void setEmailText(String text);

    void showInvalidEmailError();

    void showEmailEmptyError();

    void clearEmailError();

    void showEmailRequiredError();

    void showScreenshotPreview(String filePath, String fileName, long size);

    void hideScreenshotPreview();

    void showRemoveAttachment();

    void hideRemoveAttachment();

    void setSubjectText(String text);

    void showSubjectEmptyError();

    void showSubjectSpecialCharsError();

    void clearSubjectError();

    void enableFields();

    void disableFields();

    void showLinkMessage();

    void hideLinkMessage();

    void enableSendButton();

    void disableSendButton();

    /**
     * The list is a raw ArrayList, so this interface does not fix the type of its elements.
     */
    void showSuggestions(ArrayList suggestions);

    void onConversationLoaded(ImageAttachment attachment);

    void onEmpty();

    void onError(ExceptionType exceptionType);

    void showConversation(long conversationId);

    void showWelcome();

    void finish();
}
