/*
 * Mirrors the new-conversation form's widgets onto its view. Most setters register this presenter
 * as a widget listener, and each change event is queued as a WidgetEventTask on the domain
 * executor, which calls the matching method here. The validate methods copy a field's text to the
 * view and map the widget's error to one view error call. Some update methods push a widget flag
 * to the view; the progress-driven ones set other widgets' flags instead. refreshAll pushes every
 * field and flag to the view at once.
 */
package com.helpshift.conversation.presenter;

import com.helpshift.common.StringUtils;
import com.helpshift.common.domain.TaskRunner;
import com.helpshift.conversation.dto.ImageAttachment;
import com.helpshift.widget.ButtonWidget;
import com.helpshift.widget.EmailWidget;
import com.helpshift.widget.ImageAttachmentWidget;
import com.helpshift.widget.ProgressWidget;
import com.helpshift.widget.SectionWidget;
import com.helpshift.widget.TextWidget;
import com.helpshift.widget.Widget;
import com.helpshift.widget.WidgetListener;

import java.util.concurrent.atomic.AtomicReference;

class NewConversationWidgetsPresenter implements WidgetListener {

    private final TaskRunner domainExecutor;
    TextWidget titleWidget;
    TextWidget subjectWidget;
    EmailWidget emailWidget;
    ButtonWidget sendButtonWidget;
    ImageAttachmentWidget attachmentWidget;
    ButtonWidget linkWidget;
    ProgressWidget progressWidget;
    private NewConversationView view;
    private SectionWidget statusWidget;

    NewConversationWidgetsPresenter(NewConversationView view, TaskRunner domainExecutor) {
        this.view = view;
        this.domainExecutor = domainExecutor;
    }

    private void updateStatusView() {
        if (statusWidget.isDisplayed()) {
            view.showStatusIndicator();
        } else {
            view.hideStatusIndicator();
        }
    }

    void setView(NewConversationView view) {
        this.view = view;
    }

    void setSubjectWidget(TextWidget subjectWidget) {
        subjectWidget.addListener(this);
        this.subjectWidget = subjectWidget;
    }

    /**
     * Errors are checked in order: empty, then special characters only, then minimum length. Any
     * other error, or none, clears the title error.
     */
    void validateTitle() {
        view.setTitleText(titleWidget.getText());
        if (TextWidget.TextWidgetError.EMPTY.equals(titleWidget.getError())) {
            view.showTitleEmptyError();

        } else if (TextWidget.TextWidgetError.ONLY_SPECIAL_CHARACTERS.equals(titleWidget.getError())) {
            view.showTitleSpecialCharsError();

        } else if (TextWidget.TextWidgetError.LESS_THAN_MINIMUM_LENGTH.equals(titleWidget.getError())) {
            view.showTitleMinLengthError();

        } else {
            view.clearTitleError();
        }
    }

    /**
     * A required email that is missing also shows the required error.
     */
    void validateEmail() {
        view.setEmailText(emailWidget.getText());
        if (TextWidget.TextWidgetError.INVALID_EMAIL.equals(emailWidget.getError())) {
            view.showInvalidEmailError();

        } else if (TextWidget.TextWidgetError.EMPTY.equals(emailWidget.getError())) {
            view.showEmailEmptyError();

        } else {
            view.clearEmailError();
        }
        // Runs after the error chain whatever it chose, so the required error can follow either
        // the empty error or a cleared error.
        if (emailWidget.isRequired() && StringUtils.isEmpty(emailWidget.getText())) {
            view.showEmailRequiredError();
        }
    }

    /**
     * The preview needs a non-null attachment with a non-empty file path; otherwise it is hidden.
     * The remove control follows clickability separately, so it can show without a preview.
     */
    void showScreenshot() {
        ImageAttachment attachment = attachmentWidget.getImageAttachment();
        if (attachment != null && !StringUtils.isEmpty(attachment.filePath)) {
            view.showScreenshotPreview(attachment.filePath, attachment.fileName, attachment.size);
        } else {
            view.hideScreenshotPreview();
        }
        if (attachmentWidget.isClickable()) {
            view.showRemoveAttachment();
        } else {
            view.hideRemoveAttachment();
        }
    }

    /**
     * Unlike the title, the subject has no minimum-length case. Any other error, or none, clears
     * the subject error.
     */
    void validateSubject() {
        view.setSubjectText(subjectWidget.getText());
        if (TextWidget.TextWidgetError.EMPTY.equals(subjectWidget.getError())) {
            view.showSubjectEmptyError();

        } else if (TextWidget.TextWidgetError.ONLY_SPECIAL_CHARACTERS.equals(subjectWidget.getError())) {
            view.showSubjectSpecialCharsError();

        } else {
            view.clearSubjectError();
        }
    }

    /**
     * Fields are disabled exactly while the progress widget reports in progress.
     */
    void updateFieldState() {
        if (!progressWidget.isInProgress()) {
            view.enableFields();

        } else {
            view.disableFields();
        }
    }

    void updateLinkState() {
        if (linkWidget.isVisible()) {
            view.showLinkMessage();
        } else {
            view.hideLinkMessage();
        }
    }

    void updateSendButton() {
        if (sendButtonWidget.isVisible()) {
            view.enableSendButton();
        } else {
            view.disableSendButton();
        }
    }

    /**
     * While in progress the link widget is hidden. Otherwise it is shown only when no image path
     * is set, e.g. a null or empty path shows it.
     */
    void updateAttachmentEnabled() {
        if (progressWidget.isInProgress()) {
            linkWidget.setVisible(false);
        } else {
            linkWidget.setVisible(StringUtils.isEmpty(attachmentWidget.getImagePath()));
        }
    }

    /**
     * The attachment is clickable only while no progress is running. showScreenshot then uses this
     * to decide whether removal is offered.
     */
    void toggleAttachment() {
        attachmentWidget.setClickable(!progressWidget.isInProgress());
    }

    /**
     * Sets only the send widget's flag. The view's button changes when updateSendButton runs.
     */
    void updateSubmitState() {
        if (progressWidget.isInProgress()) {
            sendButtonWidget.setVisible(false);
        } else {
            sendButtonWidget.setVisible(true);
        }
    }

    void setTitleWidget(TextWidget titleWidget) {
        titleWidget.addListener(this);
        this.titleWidget = titleWidget;
    }

    void setSendButtonWidget(ButtonWidget sendButtonWidget) {
        sendButtonWidget.addListener(this);
        this.sendButtonWidget = sendButtonWidget;
    }

    void setEmailWidget(EmailWidget emailWidget) {
        emailWidget.addListener(this);
        this.emailWidget = emailWidget;
    }

    void setAttachmentWidget(ImageAttachmentWidget attachmentWidget) {
        attachmentWidget.addListener(this);
        this.attachmentWidget = attachmentWidget;
    }

    void setLinkWidget(ButtonWidget linkWidget) {
        linkWidget.addListener(this);
        this.linkWidget = linkWidget;
    }

    void setProgressWidget(ProgressWidget progressWidget) {
        progressWidget.addListener(this);
        this.progressWidget = progressWidget;
    }

    /**
     * No listener is added, unlike the other setters, so status changes reach the view only
     * through refreshAll.
     */
    void setStatusWidget(SectionWidget statusWidget) {
        this.statusWidget = statusWidget;
    }

    /**
     * Queues the event on the domain executor rather than handling it during the listener call.
     */
    @Override
    public void onWidgetChanged(Widget event) {
        domainExecutor.runAsync(new WidgetEventTask(this, event));
    }

    /**
     * Reads the link and send widget flags as they stand. updateAttachmentEnabled and
     * updateSubmitState are not called here, so those flags are not recomputed from progress.
     */
    void refreshAll() {
        validateTitle();
        validateSubject();
        validateEmail();
        showScreenshot();
        updateSendButton();
        updateStatusView();
        updateFieldState();
        updateLinkState();
    }

    /**
     * Shows the stored attachment in the attachment widget.
     */
    void setAttachment(AtomicReference<ImageAttachment> attachment) {
        attachmentWidget.setImageAttachment(attachment.get());
    }

    /**
     * Puts the saved draft into the title field, which then validates it.
     */
    void saveDraft(TextWidget draft) {
        titleWidget.setText(draft.getText());
    }
}
