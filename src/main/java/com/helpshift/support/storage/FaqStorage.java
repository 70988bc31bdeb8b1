/*
 * Contract for storing FAQ items and querying them by publish id, language, tag filter or section.
 * It also covers deleting by language, listing published ids, filtering a given list, and counting
 * a section's FAQs.
 */
package com.helpshift.support.storage;

import com.helpshift.support.FaqItem;
import com.helpshift.support.FaqTagFilter;

import java.util.List;

public interface FaqStorage {
    void saveFaq(FaqItem faqItem);
    FaqItem getFaq(String publishId);
    FaqItem getFaqByLanguage(String publishId, String language);
    List<FaqItem> getFaqsByTag(String tag, FaqTagFilter filter);
    void deleteFaqs(String language);
    List<String> getPublishedIds();
    List<FaqItem> getFaqsBySection(String sectionId);
    List<FaqItem> filterFaqs(List<FaqItem> faqs, FaqTagFilter filter);
    int countFaqs(String sectionId, Boolean isHidden);
}
