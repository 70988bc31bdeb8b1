/*
 * Holds one FAQ's text, section, order, publish flag and tag lists, built either from explicit
 * values or from a FaqData plus a section id. It can be passed between Android components as a
 * Parcelable. The tag getters hand back an empty list in place of null, and equals compares
 * content through them. Search tags are kept apart from the other tags: addSearchTags unions new
 * tags into the current ones and clearSearchTags resets them. The parcel round trip writes the
 * fields in a fixed order that the Parcel constructor reads back in the same order; lastUpdated is
 * not written, so an unparceled item has 0.
 */
package com.helpshift.support;

import android.os.Parcel;
import android.os.Parcelable;

import com.helpshift.faqs.FaqData;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public final class FaqItem implements Parcelable {

    public final String title;

    public final String url;

    public final String body;

    public final String language;

    public long lastUpdated = 0;

    public ArrayList<String> searchTags;

    private String publishId;

    private String type;

    public final String sectionId;

    public final int order;

    public final Boolean published;

    private List<String> tags;

    private List<String> sectionTags;

    /**
     * The type is always set to "faq" here, whatever the caller passes.
     */
    public FaqItem(final long lastUpdated, final String publishId, final String body, final String language,
                   final String sectionId, final String title, final String url, final int order,
                   final Boolean published, final List<String> tags, final List<String> sectionTags) {
        this.lastUpdated = lastUpdated;
        this.publishId = publishId;
        this.title = title;
        this.body = body;
        this.language = language;
        this.type = "faq";
        this.sectionId = sectionId;
        this.url = url;
        this.order = order;
        this.published = published;
        this.tags = tags;
        this.sectionTags = sectionTags;
    }

    /**
     * This constructor leaves lastUpdated at 0 and searchTags null.
     */
    public FaqItem(final FaqData faq, final String sectionId) {
        this.publishId = faq.publishId;
        this.body = faq.body;
        this.language = faq.language;
        this.sectionId = sectionId;
        this.title = faq.title;
        this.url = faq.url;
        this.order = faq.order;
        this.published = faq.published;
        this.tags = faq.tags;
        this.sectionTags = faq.sectionTags;
    }


    /**
     * Merges two lists and returns a merged list without duplicate values.
     */
    private static ArrayList<String> mergeLists(ArrayList<String> list1, ArrayList<String> list2) {
        // A HashSet drops duplicates but not the original order; for example, [a, b] merged with
        // [b, c] gives three entries a, b and c in an unspecified order. A null list is treated as
        // empty.
        HashSet<String> hashSet = new HashSet<>();
        if (list1 != null) {
            hashSet.addAll(list1);
        }
        if (list2 != null) {
            hashSet.addAll(list2);
        }
        return new ArrayList<String>(hashSet);
    }

    protected void clearSearchTags() {
        this.searchTags = null;
    }

    public List<String> getSectionTags() {
        // A null list yields a fresh empty list on each call, so adding to it does not change the
        // item.
        return sectionTags == null ? new ArrayList<String>() : sectionTags;
    }

    public String getPublishId() {
        return publishId;
    }

    public List<String> getTags() {
        return tags == null ? new ArrayList<String>() : tags;
    }

    @Override
    public boolean equals(Object o) {
        // Compares every field except type, lastUpdated and searchTags; unset tag lists compare as empty.
        if (!(o instanceof FaqItem)) return false;
        final FaqItem aFaq = (FaqItem) o;
        return this.publishId.equals(aFaq.publishId) &&
                this.title.equals(aFaq.title) &&
                this.url.equals(aFaq.url) &&
                this.body.equals(aFaq.body) &&
                this.language.equals(aFaq.language) &&
                this.sectionId.equals(aFaq.sectionId) &&
                this.published == aFaq.published &&
                this.order == aFaq.order &&
                this.getTags().equals(aFaq.getTags()) &&
                this.getSectionTags().equals(aFaq.getSectionTags());
    }

    @Override
    public String toString() {
        return this.title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in FaqItem(Parcel) field for field, or
        // values land in the wrong fields.
        dest.writeString(this.publishId);
        dest.writeString(this.title);
        dest.writeString(this.body);
        dest.writeString(this.language);
        dest.writeString(this.type);
        dest.writeString(this.sectionId);
        dest.writeString(this.url);
        dest.writeInt(this.order);
        dest.writeByte(this.published ? (byte) 1 : (byte) 0);
        dest.writeStringList(this.searchTags);
        dest.writeStringList(this.tags);
        dest.writeStringList(this.sectionTags);
    }

    FaqItem(final Parcel source) {
        this.publishId = source.readString();
        this.title = source.readString();
        this.body = source.readString();
        this.language = source.readString();
        this.type = source.readString();
        this.sectionId = source.readString();
        this.url = source.readString();
        this.order = source.readInt();
        this.published = source.readByte() != 0;
        // readStringList fills an existing list, so each list is created empty first; this leaves
        // all three lists non-null after unparceling.
        if (searchTags == null) {
            searchTags = new ArrayList<String>();
        }
        if (tags == null) {
            tags = new ArrayList<String>();
        }
        if (sectionTags == null) {
            sectionTags = new ArrayList<String>();
        }
        source.readStringList(this.searchTags);
        source.readStringList(this.tags);
        source.readStringList(this.sectionTags);
    }

    protected void addSearchTags(ArrayList<String> searchTags) {
        // The result replaces the field with a new list, so earlier references to searchTags do
        // not see the merge.
        this.searchTags = mergeLists(this.searchTags, searchTags);
    }

    /**
     * Android locates this static CREATOR field by name when it rebuilds a FaqItem from a Parcel.
     */
    public static final Creator<FaqItem> CREATOR = new FaqItemParcelCreator();
}
