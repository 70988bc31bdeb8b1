// Stand-in for the help-desk SDK's FAQ tag filter: keeps the FAQs carrying any of its tags.
package com.helpshift.support;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class FaqTagFilter {
    private final List<String> tags;

    public FaqTagFilter(String... tags) {
        this.tags = Arrays.asList(tags);
    }

    public boolean accepts(FaqItem faq) {
        return tags.isEmpty() || !Collections.disjoint(tags, faq.getTags());
    }
}
