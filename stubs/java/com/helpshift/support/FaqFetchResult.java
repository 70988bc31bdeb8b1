// Stand-in for the help-desk SDK's FAQ section as the screens read it: its id, title and FAQs.
package com.helpshift.support;

import java.util.List;

public class FaqFetchResult {
    public final String sectionId;
    public final String title;
    public final List<FaqItem> faqs;

    public FaqFetchResult(String sectionId, String title, List<FaqItem> faqs) {
        this.sectionId = sectionId;
        this.title = title;
        this.faqs = faqs;
    }
}
