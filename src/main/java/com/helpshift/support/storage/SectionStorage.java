/*
 * Contract for reading FAQ sections (all of them, by tag filter, or by id), saving them from a
 * JSON array, and clearing them.
 */
package com.helpshift.support.storage;

import com.helpshift.support.FaqFetchResult;
import com.helpshift.support.FaqTagFilter;

import java.util.List;

import org.json.JSONArray;

public interface SectionStorage {
    List<FaqFetchResult> getAllSections();
    List<FaqFetchResult> getSectionsByTag(FaqTagFilter tagFilter);
    FaqFetchResult getSection(String sectionId);
    void saveSections(JSONArray sections);
    void clearSections();
}
