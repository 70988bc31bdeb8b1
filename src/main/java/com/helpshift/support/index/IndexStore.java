/*
 * Contract for finding index entries by term, clearing them, and saving a list.
 */
package com.helpshift.support.index;

import java.util.List;

public interface IndexStore {
    IndexEntry findEntry(String term);
    void clear();
    void save(List<IndexEntry> entries);
}
