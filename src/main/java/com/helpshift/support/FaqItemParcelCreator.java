/*
 * Parcelable.Creator for FaqItem: it rebuilds an item through its Parcel constructor and allocates
 * typed arrays.
 */
package com.helpshift.support;

import android.os.Parcel;
import android.os.Parcelable;

final class FaqItemParcelCreator implements Parcelable.Creator<FaqItem> {

    @Override
    public FaqItem createFromParcel(final Parcel source) {
        return new FaqItem(source);
    }

    @Override
    public FaqItem[] newArray(final int size) {
        return new FaqItem[size];
    }
}
