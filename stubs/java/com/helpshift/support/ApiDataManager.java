// Stand-in for the help-desk SDK's support data manager: fetches FAQs from the support server,
// stores them, keeps their search index, counts launches for the review prompt and uploads error
// reports. Index work runs on the main thread.
package com.helpshift.support;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.helpshift.common.platform.KeyValueStore;
import com.helpshift.logger.model.LogEntry;
import com.helpshift.support.index.IndexEntry;
import com.helpshift.support.storage.FaqDataStore;
import com.helpshift.util.HelpshiftContext;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ApiDataManager {
    private static volatile long faqsUpdatedAt;

    final HSApiStorage storage;
    final FaqDataStore faqProvider;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public ApiDataManager(Context context) {
        storage = HSApiStorage.getInstance(context);
        faqProvider = FaqDataStore.getInstance();
        handler.post(new LoadIndexTask(this));
    }

    /** Asks the server for the FAQs; resultHandler gets the sections the filter keeps. */
    public void fetchFaqs(Handler resultHandler, Handler errorHandler, FaqTagFilter filter) {
        HelpshiftContext.getCoreApi().fetchFaqs(new FaqFetchCallback(this, resultHandler, filter, errorHandler));
    }

    /** Asks the server for the FAQs; callbackHandler gets the section or FAQ with this id. */
    public void fetchFaqResult(String key, Handler callbackHandler, Handler errorHandler) {
        fetchFaqs(new FaqLookupHandler(this, key, callbackHandler), errorHandler, null);
    }

    void storeFaqs(JSONArray data) {
        faqProvider.saveSections(data);
    }

    void scheduleIndexRebuild() {
        handler.post(new RebuildIndexTask(this));
    }

    static void markFaqsUpdated() {
        faqsUpdatedAt = System.currentTimeMillis();
    }

    /** Indexes each word of the FAQs' titles and bodies with its count in each FAQ. */
    void rebuildIndex() {
        Map<String, Map<Integer, Double>> terms = new HashMap<>();
        List<FaqItem> faqs = faqProvider.getAllFaqs();
        for (int i = 0; i < faqs.size(); i++) {
            FaqItem faq = faqs.get(i);
            for (String word : (faq.title + " " + faq.body).toLowerCase(Locale.ROOT).split("[^\\p{L}\\p{N}]+")) {
                if (!word.isEmpty()) {
                    terms.computeIfAbsent(word, w -> new HashMap<>()).merge(i, 1.0, Double::sum);
                }
            }
        }
        List<IndexEntry> entries = new ArrayList<>();
        for (Map.Entry<String, Map<Integer, Double>> term : terms.entrySet()) {
            entries.add(new IndexEntry(term.getKey(), term.getValue().size(), term.getValue()));
        }
        storage.clear();
        storage.save(entries);
    }

    void updateReviewCounter() {
        storage.reviewCounter++;
    }

    /**
     * True once the launches since the last prompt reach the configured interval, while periodic
     * review is on and the app is not yet reviewed; the count then starts again.
     */
    boolean shouldShowReviewPrompt() {
        KeyValueStore settings = HelpshiftContext.getPlatform().getKeyValueStore();
        int interval = settings.getInt("periodicReviewInterval", 0);
        if (!settings.getBoolean("periodicReviewEnabled", false) || settings.getBoolean("app_reviewed", false)
                || interval <= 0 || storage.reviewCounter < interval) {
            return false;
        }
        storage.reviewCounter = 0;
        return true;
    }

    void sendErrorReports(List<LogEntry> logs) {
        HelpshiftContext.getCoreApi().sendErrorReports(logs);
    }
}
