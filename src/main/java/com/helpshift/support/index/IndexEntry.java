/*
 * Holds a term with an integer count and a map of integer keys to double weights.
 */
package com.helpshift.support.index;

import java.util.Map;

public class IndexEntry {
    public final String term;
    public final int count;
    public final Map<Integer, Double> weights;

    public IndexEntry(String term, int count, Map<Integer, Double> weights) {
        this.term = term;
        this.count = count;
        this.weights = weights;
    }
}
