// Stand-in for the help-desk SDK's support screens: one plain screen that shows, by its "mode"
// extra, the FAQ list ("faqs"), a FAQ section ("section"), one FAQ ("faq"), a form ("form") or the
// conversation ("conversation"). The FAQ screens offer a way to contact support with the same
// config. It tells the stored delegate when the support session begins and ends, and records each
// screen shown as an analytics event.
package com.helpshift.support;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.helpshift.CoreApi;
import com.helpshift.account.domainmodel.UserDM;
import com.helpshift.common.domain.Domain;
import com.helpshift.conversation.ConversationSettings;
import com.helpshift.conversation.tasks.Conversation;
import com.helpshift.conversation.manager.ConversationManager;
import com.helpshift.conversation.tasks.LiveUpdateDM;
import com.helpshift.util.HelpshiftContext;
import com.solsatra.android.GAND.GloftDA001.R;
import com.solsatra.android.GAND.GloftDA001.GLUtils.SUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public class SupportActivity extends Activity {
    public static final String MODE = "mode";
    public static final String ID = "id";
    public static final String CONFIG = "config";
    public static final String FIELDS = "fields";
    static final int PICK_IMAGE = 1;

    TextView content;
    Button contactButton;
    Map config;
    ConversationScreen conversationScreen;
    /** The custom issue fields given with the screen, {type, value} by field id. */
    Map<String, String[]> customIssueFields = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        content = new TextView(this);
        content.setId(android.R.id.text1);
        ScrollView scroll = new ScrollView(this);
        scroll.addView(content);
        LinearLayout column = new LinearLayout(this);
        column.setOrientation(LinearLayout.VERTICAL);
        column.addView(scroll);
        setContentView(column);
        config = (Map) getIntent().getSerializableExtra(CONFIG);
        if (config != null && config.get(ApiConfig.CUSTOM_ISSUE_FIELDS) != null) {
            customIssueFields = (Map<String, String[]>) config.get(ApiConfig.CUSTOM_ISSUE_FIELDS);
        }
        String mode = getIntent().getStringExtra(MODE);
        String id = getIntent().getStringExtra(ID);
        HashMap<String, String> event = new HashMap<>();
        event.put("screen", mode);
        event.put("id", id);
        HelpshiftContext.getCoreApi().getEventsManager().pushEvent(event);
        ApiDataManager apiData = new ApiDataManager(this);
        Handler errorHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                content.setText("FAQs could not be loaded");
            }
        };
        if ("faqs".equals(mode) || "section".equals(mode) || "faq".equals(mode)) {
            contactButton = new Button(this);
            contactButton.setText(R.string.hs_contact_us);
            contactButton.setOnClickListener(v -> SupportInternal.showConversation(this, config));
            column.addView(contactButton);
        }
        if ("faqs".equals(mode)) {
            apiData.fetchFaqs(new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    showSections(msg.obj != null ? (List<FaqFetchResult>) msg.obj : apiData.faqProvider.getAllSections());
                }
            }, errorHandler, null);
        } else if ("section".equals(mode) || "faq".equals(mode)) {
            apiData.fetchFaqResult(id, new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    FaqFetchResult result = (FaqFetchResult) msg.obj;
                    if (result == null) {
                        content.setText("Not found: " + id);
                    } else if ("faq".equals(mode)) {
                        content.setText(result.faqs.get(0).title + "\n\n" + result.faqs.get(0).body);
                    } else {
                        showSections(java.util.Collections.singletonList(result));
                    }
                }
            }, errorHandler);
        } else if ("form".equals(mode)) {
            StringBuilder text = new StringBuilder(id);
            for (String field : getIntent().getStringArrayListExtra(FIELDS)) {
                text.append("\n").append(field);
            }
            content.setText(text);
        } else if ("conversation".equals(mode)) {
            showConversation();
        }
        if (savedInstanceState == null && SupportInternal.getDelegate() != null) {
            SupportInternal.getDelegate().sessionBegan();
        }
    }

    private void showSections(List<FaqFetchResult> sections) {
        StringBuilder text = new StringBuilder();
        for (FaqFetchResult section : sections) {
            text.append(section.title).append("\n");
            for (FaqItem faq : section.faqs) {
                text.append("  ").append(faq.title).append("\n");
            }
        }
        content.setText(text.toString().trim());
    }

    /**
     * The user's active conversation, or the new-conversation form when there is none, on the
     * install's support server. A conversation on screen takes live updates from the address that
     * the game's setting HS_LIVE_UPDATE_URL gives. The screen's settings are the caller's config,
     * else those the support server handed out.
     */
    void showConversation() {
        FrameLayout root = new FrameLayout(this);
        setContentView(root);
        CoreApi core = HelpshiftContext.getCoreApi();
        Domain domain = core.getDomain();
        ConversationManager manager = core.getConversationManagerFactory().getActiveManager();
        Map<String, Object> settings = new HashMap<>();
        settings.put("gotoConversationAfterContactUs", true);
        if (config != null) {
            settings.putAll(config);
        }
        settings.put(ApiConfig.CUSTOM_ISSUE_FIELDS, customIssueFields);
        conversationScreen = new ConversationScreen(this, root, core.getPlatform(), domain, (UserDM) domain.getAccountManager().getActiveAccount(),
                manager, new ConversationSettings(settings, HelpshiftContext.getPlatform().getKeyValueStore()), new LiveUpdateDM(domain, SUtils.getMetaDataValue("HS_LIVE_UPDATE_URL")),
                Executors.newSingleThreadExecutor());
        Conversation active = manager.latestConversation();
        if (active == null) {
            conversationScreen.showForm();
        } else {
            conversationScreen.showConversation(active.localId);
        }
    }

    /**
     * The image the user picked for the form.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK) {
            conversationScreen.attachImage(data.getData());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (conversationScreen != null && conversationScreen.coordinator != null) {
            conversationScreen.coordinator.detach();
        }
        if (isFinishing() && SupportInternal.getDelegate() != null) {
            SupportInternal.getDelegate().sessionEnded();
        }
    }
}
