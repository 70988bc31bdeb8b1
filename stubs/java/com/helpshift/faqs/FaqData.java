// Stand-in for the help-desk SDK's FAQ as the server sends it, read from its JSON object.
package com.helpshift.faqs;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class FaqData {
    public final String publishId;
    public final String body;
    public final String language;
    public final String title;
    public final String url;
    public final int order;
    public final Boolean published;
    public final List<String> tags;
    public final List<String> sectionTags;

    public FaqData(JSONObject faq, List<String> sectionTags) {
        publishId = faq.optString("publish_id");
        title = faq.optString("title");
        body = faq.optString("body");
        language = faq.optString("language");
        url = faq.optString("url");
        order = faq.optInt("order");
        published = faq.optBoolean("published", true);
        tags = strings(faq.optJSONArray("tags"));
        this.sectionTags = sectionTags;
    }

    public static List<String> strings(JSONArray array) {
        List<String> list = new ArrayList<>();
        for (int i = 0; array != null && i < array.length(); i++) {
            list.add(array.optString(i));
        }
        return list;
    }
}
