// Stand-in for the help-desk SDK's FAQ and section storage, kept in memory for the process.
package com.helpshift.support.storage;

import com.helpshift.faqs.FaqData;
import com.helpshift.support.FaqFetchResult;
import com.helpshift.support.FaqItem;
import com.helpshift.support.FaqTagFilter;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FaqDataStore implements FaqStorage, SectionStorage {
    private static final FaqDataStore instance = new FaqDataStore();

    private final Map<String, FaqItem> faqs = new LinkedHashMap<>();
    private final Map<String, JSONObject> sections = new LinkedHashMap<>();

    public static FaqDataStore getInstance() {
        return instance;
    }

    @Override
    public synchronized void saveFaq(FaqItem faqItem) {
        faqs.put(faqItem.getPublishId(), faqItem);
    }

    @Override
    public synchronized FaqItem getFaq(String publishId) {
        return faqs.get(publishId);
    }

    @Override
    public synchronized FaqItem getFaqByLanguage(String publishId, String language) {
        FaqItem faq = faqs.get(publishId);
        return faq != null && faq.language.equals(language) ? faq : null;
    }

    @Override
    public synchronized List<FaqItem> getFaqsByTag(String tag, FaqTagFilter filter) {
        List<FaqItem> tagged = new ArrayList<>();
        for (FaqItem faq : faqs.values()) {
            if (faq.getTags().contains(tag)) {
                tagged.add(faq);
            }
        }
        return filterFaqs(tagged, filter);
    }

    @Override
    public synchronized void deleteFaqs(String language) {
        faqs.values().removeIf(faq -> faq.language.equals(language));
    }

    @Override
    public synchronized List<String> getPublishedIds() {
        List<String> ids = new ArrayList<>();
        for (FaqItem faq : faqs.values()) {
            if (Boolean.TRUE.equals(faq.published)) {
                ids.add(faq.getPublishId());
            }
        }
        return ids;
    }

    @Override
    public synchronized List<FaqItem> getFaqsBySection(String sectionId) {
        List<FaqItem> inSection = new ArrayList<>();
        for (FaqItem faq : faqs.values()) {
            if (faq.sectionId.equals(sectionId)) {
                inSection.add(faq);
            }
        }
        return inSection;
    }

    @Override
    public List<FaqItem> filterFaqs(List<FaqItem> faqList, FaqTagFilter filter) {
        List<FaqItem> kept = new ArrayList<>();
        for (FaqItem faq : faqList) {
            if (filter == null || filter.accepts(faq)) {
                kept.add(faq);
            }
        }
        return kept;
    }

    /** Counts the section's hidden (unpublished) or shown FAQs; a null isHidden counts all. */
    @Override
    public synchronized int countFaqs(String sectionId, Boolean isHidden) {
        int count = 0;
        for (FaqItem faq : getFaqsBySection(sectionId)) {
            if (isHidden == null || isHidden != Boolean.TRUE.equals(faq.published)) {
                count++;
            }
        }
        return count;
    }

    @Override
    public synchronized List<FaqFetchResult> getAllSections() {
        return getSectionsByTag(null);
    }

    /** Sections with at least one FAQ that the filter keeps, each with those FAQs only. */
    @Override
    public synchronized List<FaqFetchResult> getSectionsByTag(FaqTagFilter tagFilter) {
        List<FaqFetchResult> results = new ArrayList<>();
        for (String sectionId : sections.keySet()) {
            FaqFetchResult section = getSection(sectionId);
            List<FaqItem> kept = filterFaqs(section.faqs, tagFilter);
            if (!kept.isEmpty()) {
                results.add(new FaqFetchResult(sectionId, section.title, kept));
            }
        }
        return results;
    }

    @Override
    public synchronized FaqFetchResult getSection(String sectionId) {
        JSONObject section = sections.get(sectionId);
        return section == null ? null
                : new FaqFetchResult(sectionId, section.optString("title"), getFaqsBySection(sectionId));
    }

    /** Keeps each section and stores its FAQs, replacing what was stored before. */
    @Override
    public synchronized void saveSections(JSONArray sectionArray) {
        clearSections();
        faqs.clear();
        for (int i = 0; i < sectionArray.length(); i++) {
            JSONObject section = sectionArray.optJSONObject(i);
            String sectionId = section.optString("publish_id");
            sections.put(sectionId, section);
            JSONArray sectionFaqs = section.optJSONArray("faqs");
            for (int j = 0; sectionFaqs != null && j < sectionFaqs.length(); j++) {
                FaqData data = new FaqData(sectionFaqs.optJSONObject(j), FaqData.strings(section.optJSONArray("tags")));
                saveFaq(new FaqItem(data, sectionId));
            }
        }
    }

    @Override
    public synchronized void clearSections() {
        sections.clear();
    }

    /** The FAQ sections, with the FAQs that the filter keeps (all with no filter). */
    public List<FaqFetchResult> getFilteredFaqs(FaqTagFilter filter) {
        return getSectionsByTag(filter);
    }

    /** The section with this id, or else a result holding the one FAQ with this id. */
    public synchronized FaqFetchResult getFaqResult(String key) {
        FaqFetchResult section = getSection(key);
        FaqItem faq = faqs.get(key);
        if (section != null || faq == null) {
            return section;
        }
        List<FaqItem> one = new ArrayList<>();
        one.add(faq);
        return new FaqFetchResult(faq.sectionId, getSection(faq.sectionId).title, one);
    }

    /** All FAQs, in stored order. */
    public synchronized List<FaqItem> getAllFaqs() {
        return new ArrayList<>(faqs.values());
    }
}
