/*
 * Parcelable.Creator for GiftGetPromptInfo: createFromParcel rebuilds an instance through its
 * Parcel constructor, which reads the fields in the order writeToParcel wrote them, and newArray
 * allocates an empty typed array of the requested size.
 */
package com.meltavex.mini.android.live.model;

import android.os.Parcel;
import android.os.Parcelable;

final class GiftGetPromptInfo$1 implements Parcelable.Creator {

    private static GiftGetPromptInfo create(Parcel parcel) {
        return new GiftGetPromptInfo(parcel);
    }

    private static GiftGetPromptInfo[] createArray(int i) {
        return new GiftGetPromptInfo[i];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new GiftGetPromptInfo(parcel);
    }

    @Override
    public final Object[] newArray(int i) {
        return new GiftGetPromptInfo[i];
    }
}
