/*
 * Stand-in for the SDK's conversation screens: a plain View-based form for a new conversation
 * and an active conversation (a message list, an input and the buttons its presenters enable),
 * built inside a given ViewGroup. The support screen's conversation mode creates it.
 */
package com.helpshift.support;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.helpshift.account.domainmodel.UserDM;
import com.helpshift.common.domain.Domain;
import com.helpshift.common.domain.TaskRunner;
import com.helpshift.common.exception.ExceptionType;
import com.helpshift.common.platform.Platform;
import com.helpshift.conversation.ConversationSettings;
import com.helpshift.conversation.activeconversation.message.ConversationFooterState;
import com.helpshift.conversation.activeconversation.message.HistoryLoadingState;
import com.helpshift.conversation.activeconversation.message.MarkableMessage;
import com.helpshift.conversation.activeconversation.message.Message;
import com.helpshift.conversation.activeconversation.message.ReviewRequestMessage;
import com.helpshift.conversation.dto.ImageAttachment;
import com.helpshift.conversation.manager.ConversationManager;
import com.helpshift.conversation.presenter.ConversationCoordinator;
import com.helpshift.conversation.presenter.NewConversationPresenter;
import com.helpshift.conversation.presenter.NewConversationView;
import com.helpshift.conversation.tasks.Conversation;
import com.helpshift.conversation.tasks.ConversationView;
import com.helpshift.conversation.tasks.LiveUpdateDM;
import com.solsatra.android.GAND.GloftDA001.R;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class ConversationScreen implements NewConversationView, ConversationView {
    private final Activity activity;
    private final ViewGroup root;
    private final Platform platform;
    private final Domain domain;
    private final UserDM user;
    private final ConversationManager manager;
    private final ConversationSettings settings;
    private final LiveUpdateDM liveUpdateDM;
    private final TaskRunner uiExecutor;
    private final TaskRunner domainExecutor;
    public NewConversationPresenter formPresenter;
    public ConversationCoordinator coordinator;

    // form
    public EditText titleField;
    public EditText emailField;
    public EditText subjectField;
    public TextView statusText;
    public TextView linkText;
    public TextView attachmentText;
    public Button removeAttachmentButton;
    public Button formSendButton;
    public LinearLayout suggestionList;
    public boolean finished;
    // conversation
    public LinearLayout messageList;
    public EditText input;
    public Button sendButton;
    public Button acceptButton;
    public Button rejectButton;
    public TextView footerText;
    public RatingBar ratingBar;
    public TextView errorText;
    public Button historyButton;
    public Button refreshButton;
    public LinearLayout ratingPanel;
    public EditText feedbackField;
    public TextView typingText;

    public ConversationScreen(Activity activity, ViewGroup root, Platform platform, Domain domain, UserDM user, ConversationManager manager,
                              ConversationSettings settings, LiveUpdateDM liveUpdateDM, Executor domainThread) {
        this.activity = activity;
        this.root = root;
        this.platform = platform;
        this.domain = domain;
        this.user = user;
        this.manager = manager;
        this.settings = settings;
        this.liveUpdateDM = liveUpdateDM;
        this.uiExecutor = new TaskRunner(activity.getMainExecutor());
        this.domainExecutor = new TaskRunner(domainThread);
    }

    /**
     * Shows the new-conversation form.
     */
    public void showForm() {
        root.removeAllViews();
        LinearLayout form = column();
        titleField = field(form, R.string.hs_title_hint);
        emailField = field(form, R.string.hs_email_hint);
        subjectField = field(form, R.string.hs_subject_hint);
        attachmentText = text(form, "");
        removeAttachmentButton = button(form, R.string.hs_remove_attachment, v -> formPresenter.onAttachmentPicked(null));
        linkText = text(form, activity.getString(R.string.hs_link_message));
        linkText.setOnClickListener(v -> showAttachmentPicker());
        statusText = text(form, activity.getString(R.string.hs_sending));
        suggestionList = new LinearLayout(activity);
        suggestionList.setOrientation(LinearLayout.VERTICAL);
        form.addView(suggestionList);
        formSendButton = button(form, R.string.hs_send, v -> {
            formPresenter.onSearchQuery(titleField.getText().toString());
            formPresenter.send(true);
        });
        formPresenter = new NewConversationPresenter(manager, settings, domainExecutor);
        formPresenter.attach(this);
        formPresenter.setRefreshing(true);
        formPresenter.setSuggestionsEnabled(true);
        watch(titleField, () -> formPresenter.onTitleChanged(titleField.getText().toString()));
        watch(emailField, () -> formPresenter.onEmailChanged(emailField.getText().toString()));
        watch(subjectField, () -> formPresenter.onSubjectChanged(subjectField.getText().toString()));
    }

    /**
     * Shows the user's active conversation.
     */
    @Override
    public void showConversation(long conversationId) {
        ui(() -> {
            if (formPresenter != null) {
                formPresenter.detach();
            }
            root.removeAllViews();
            LinearLayout screen = column();
            historyButton = button(screen, R.string.hs_load_history, v -> coordinator.loadHistory());
            refreshButton = button(screen, R.string.hs_refresh, v -> coordinator.refresh());
            ScrollView scroll = new ScrollView(activity);
            messageList = new LinearLayout(activity);
            messageList.setOrientation(LinearLayout.VERTICAL);
            scroll.addView(messageList);
            screen.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
            typingText = text(screen, "");
            errorText = text(screen, "");
            footerText = text(screen, "");
            acceptButton = button(screen, R.string.hs_accept, v -> coordinator.respondToResolution(true));
            rejectButton = button(screen, R.string.hs_reject, v -> coordinator.respondToResolution(false));
            ratingPanel = new LinearLayout(activity);
            ratingPanel.setOrientation(LinearLayout.VERTICAL);
            ratingPanel.setVisibility(View.GONE);
            feedbackField = field(ratingPanel, R.string.hs_feedback_hint);
            ratingBar = new RatingBar(activity);
            ratingBar.setNumStars(5);
            ratingBar.setStepSize(1);
            ratingBar.setOnRatingBarChangeListener((bar, rating, fromUser) -> {
                if (fromUser) {
                    coordinator.submitCsat((int) rating, feedbackField.getText().toString());
                }
            });
            ratingPanel.addView(ratingBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            screen.addView(ratingPanel);
            input = field(screen, R.string.hs_title_hint);
            sendButton = button(screen, R.string.hs_send, v -> {
                coordinator.sendText(input.getText().toString());
                input.setText("");
            });
            coordinator = new ConversationCoordinator(platform, domain, user, manager, settings, uiExecutor, domainExecutor, liveUpdateDM);
            setFooterState(ConversationFooterState.NONE);
            watch(input, () -> coordinator.onInputChanged());
            coordinator.attach(this);
            coordinator.onInputChanged();
        });
    }

    private LinearLayout column() {
        LinearLayout column = new LinearLayout(activity);
        column.setOrientation(LinearLayout.VERTICAL);
        root.addView(column, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return column;
    }

    private EditText field(LinearLayout parent, int hint) {
        EditText field = new EditText(activity);
        field.setHint(hint);
        parent.addView(field);
        return field;
    }

    private TextView text(LinearLayout parent, String value) {
        TextView text = new TextView(activity);
        text.setText(value);
        parent.addView(text);
        return text;
    }

    private Button button(LinearLayout parent, int label, View.OnClickListener listener) {
        Button button = new Button(activity);
        button.setText(label);
        button.setOnClickListener(listener);
        parent.addView(button);
        return button;
    }

    private void watch(EditText field, Runnable onChange) {
        field.addTextChangedListener(new android.text.TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(android.text.Editable s) {
                onChange.run();
            }
        });
    }

    private void ui(Runnable action) {
        activity.runOnUiThread(action);
    }

    private void setText(EditText field, String text) {
        ui(() -> {
            if (!field.getText().toString().equals(text)) {
                field.setText(text);
            }
        });
    }

    private void setError(EditText field, int error) {
        ui(() -> field.setError(error == 0 ? null : activity.getString(error)));
    }

    private void show(View view, boolean shown) {
        ui(() -> view.setVisibility(shown ? View.VISIBLE : View.GONE));
    }

    private String string(String id) {
        int res = activity.getResources().getIdentifier(id, "string", activity.getPackageName());
        return res == 0 ? id : activity.getString(res);
    }

    // NewConversationView

    @Override public void showStatusIndicator() { show(statusText, true); }
    @Override public void hideStatusIndicator() { show(statusText, false); }
    @Override public void setTitleText(String text) { setText(titleField, text); }
    @Override public void showTitleEmptyError() { setError(titleField, R.string.hs_error_empty); }
    @Override public void showTitleSpecialCharsError() { setError(titleField, R.string.hs_error_special_chars); }
    @Override public void showTitleMinLengthError() { setError(titleField, R.string.hs_error_min_length); }
    @Override public void clearTitleError() { setError(titleField, 0); }
    @Override public void setEmailText(String text) { setText(emailField, text); }
    @Override public void showInvalidEmailError() { setError(emailField, R.string.hs_error_invalid_email); }
    @Override public void showEmailEmptyError() { setError(emailField, R.string.hs_error_empty); }
    @Override public void clearEmailError() { setError(emailField, 0); }
    @Override public void showEmailRequiredError() { setError(emailField, R.string.hs_error_email_required); }
    @Override public void showScreenshotPreview(String filePath, String fileName, long size) { ui(() -> attachmentText.setText(fileName + " (" + size + " bytes)")); }
    @Override public void hideScreenshotPreview() { ui(() -> attachmentText.setText("")); }
    @Override public void showRemoveAttachment() { show(removeAttachmentButton, true); }
    @Override public void hideRemoveAttachment() { show(removeAttachmentButton, false); }
    @Override public void setSubjectText(String text) { setText(subjectField, text); }
    @Override public void showSubjectEmptyError() { setError(subjectField, R.string.hs_error_empty); }
    @Override public void showSubjectSpecialCharsError() { setError(subjectField, R.string.hs_error_special_chars); }
    @Override public void clearSubjectError() { setError(subjectField, 0); }
    @Override public void enableFields() { ui(() -> { titleField.setEnabled(true); emailField.setEnabled(true); subjectField.setEnabled(true); }); }
    @Override public void disableFields() { ui(() -> { titleField.setEnabled(false); emailField.setEnabled(false); subjectField.setEnabled(false); }); }
    @Override public void showLinkMessage() { show(linkText, true); }
    @Override public void hideLinkMessage() { show(linkText, false); }
    @Override public void enableSendButton() { ui(() -> formSendButton.setEnabled(true)); }
    @Override public void disableSendButton() { ui(() -> formSendButton.setEnabled(false)); }
    @Override public void onConversationLoaded(ImageAttachment attachment) { showScreenshotPreview(attachment.filePath, attachment.fileName, attachment.size); }
    @Override public void onEmpty() { ui(() -> titleField.setHint(R.string.hs_empty)); }
    @Override public void onError(ExceptionType exceptionType) { ui(() -> statusText.setText(R.string.hs_error)); }
    @Override public void showWelcome() { ui(() -> statusText.setText(R.string.hs_welcome)); }

    /**
     * The FAQs that match the draft, shown once: a tap opens one, and the next send creates the
     * conversation.
     */
    @Override
    public void showSuggestions(ArrayList suggestions) {
        formPresenter.setSuggestionsEnabled(false);
        ui(() -> {
            suggestionList.removeAllViews();
            for (int i = 0; i < suggestions.size(); i++) {
                FaqItem faq = (FaqItem) suggestions.get(i);
                int position = i;
                text(suggestionList, faq.title).setOnClickListener(v -> {
                    formPresenter.onSuggestionOpened(position);
                    SupportInternal.showSingleFAQ(activity, faq.getPublishId(), ((SupportActivity) activity).config);
                });
            }
        });
    }

    /**
     * Copies the picked image into the app's cache and attaches the copy to the form.
     */
    void attachImage(Uri image) {
        String name = image.getLastPathSegment();
        try (Cursor cursor = activity.getContentResolver().query(image, new String[] {OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                name = cursor.getString(0);
            }
        }
        File copy = new File(activity.getCacheDir(), name);
        try (InputStream in = activity.getContentResolver().openInputStream(image)) {
            long size = Files.copy(in, copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
            formPresenter.onAttachmentPicked(new ImageAttachment(copy.getPath(), name, size));
        } catch (IOException e) {
            onError(null);
        }
    }

    @Override
    public void finish() {
        finished = true;
        ui(activity::finish);
    }

    // ConversationView

    /**
     * Redraws the message list from the user's conversations, oldest first; an agent message shown
     * unseen is reported as seen, and a tap on a review request not yet answered answers it.
     */
    @Override
    public void refresh() {
        ui(() -> {
            if (coordinator == null) {
                return;
            }
            messageList.removeAllViews();
            for (Conversation conversation : coordinator.getConversations()) {
                for (Message message : new ArrayList<>(conversation.messages)) {
                    TextView row = new TextView(activity);
                    row.setText((message.fromAgent ? "Agent: " : "Me: ") + rowText(message) + (message.serverId == null ? " …" : ""));
                    messageList.addView(row);
                    if (message instanceof ReviewRequestMessage && !((ReviewRequestMessage) message).attributes.containsKey("reviewed")) {
                        row.setOnClickListener(v -> coordinator.onReviewRequested((ReviewRequestMessage) message));
                    }
                    if (message instanceof MarkableMessage && !((MarkableMessage) message).seen) {
                        coordinator.onMessageShown((MarkableMessage) message);
                    }
                }
            }
        });
    }

    /**
     * A message's text; the user's answer to the resolution question is shown as that answer.
     */
    private String rowText(Message message) {
        if (message.type == Message.TYPE_RESOLUTION_ACCEPTED) {
            return activity.getString(R.string.hs_accept);
        } else if (message.type == Message.TYPE_RESOLUTION_REJECTED) {
            return activity.getString(R.string.hs_reject);
        }
        return message.text;
    }

    @Override
    public void setFooterState(ConversationFooterState footerState) {
        ui(() -> {
            boolean question = footerState == ConversationFooterState.RESOLUTION_QUESTION;
            boolean ended = footerState == ConversationFooterState.CONVERSATION_ENDED_MESSAGE;
            footerText.setText(question ? activity.getString(R.string.hs_resolution_question) : ended ? activity.getString(R.string.hs_conversation_ended) : "");
            acceptButton.setVisibility(question ? View.VISIBLE : View.GONE);
            rejectButton.setVisibility(question ? View.VISIBLE : View.GONE);
            boolean reply = footerState == ConversationFooterState.NONE;
            input.setVisibility(reply ? View.VISIBLE : View.GONE);
            sendButton.setVisibility(reply ? View.VISIBLE : View.GONE);
        });
    }

    @Override
    public void setHistoryLoadingState(HistoryLoadingState state) {
        ui(() -> {
            historyButton.setEnabled(state != HistoryLoadingState.LOADING && state != HistoryLoadingState.COMPLETED);
            historyButton.setText(state == HistoryLoadingState.LOADING ? R.string.hs_loading : R.string.hs_load_history);
        });
    }

    @Override public void updateRange(int start, int size) { refresh(); }
    @Override public void addMessages(List<Message> messages) { refresh(); }
    @Override public void showMessage(String id) { ui(() -> errorText.setText(string(id))); }
    @Override public void showMessageAndTitle(String title, String id) { showDialog(string(title), string(id)); }
    @Override public void setLoading(boolean visible) { show(typingText, visible); }
    @Override public void clearMessages() { ui(() -> messageList.removeAllViews()); }
    @Override public void showError(String id) { ui(() -> errorText.setText(id.isEmpty() ? "" : string(id))); }
    @Override public void showDialog(String title, String message) { ui(() -> new AlertDialog.Builder(activity).setTitle(title).setMessage(message).setPositiveButton(android.R.string.ok, null).show()); }
    @Override public void removeRange(int start, int end) { refresh(); }
    @Override public void scrollToBottom() { ui(() -> ((ScrollView) messageList.getParent()).fullScroll(View.FOCUS_DOWN)); }
    @Override public void showNewMessageIndicator() { ui(() -> typingText.setText(R.string.hs_new_messages)); }
    @Override public void hideKeyboard() { ui(() -> input.clearFocus()); }
    @Override public void showAttachmentPicker() { activity.startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), SupportActivity.PICK_IMAGE); }
    @Override public void onBackPressed() { ui(() -> input.clearFocus()); }
    @Override public void showRating() { show(ratingPanel, true); }
    @Override public void hideRating() { show(ratingPanel, false); }
    @Override public String getInput() { return input.getText().toString(); }
    @Override public void showTyping() { ui(() -> typingText.setText(R.string.hs_typing)); }
    @Override public void hideTyping() { ui(() -> typingText.setText("")); }
    @Override public void openConversationList() { refresh(); }
    @Override public void scrollToTop() { ui(() -> ((ScrollView) messageList.getParent()).fullScroll(View.FOCUS_UP)); }
    @Override public void showLoading() { show(typingText, true); }
    @Override public void refreshOptions() { ui(() -> sendButton.setEnabled(true)); }
    @Override public void showOptions() { ui(() -> sendButton.setEnabled(!getInput().trim().isEmpty())); }
}
