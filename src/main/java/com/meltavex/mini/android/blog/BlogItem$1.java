/*
 * Parcelable creator for BlogItem: createFromParcel rebuilds an item through the Parcel
 * constructor, and newArray returns a BlogItem array of the requested size with every slot null.
 */
package com.meltavex.mini.android.blog;

import android.os.Parcel;
import android.os.Parcelable;

final class BlogItem$1 implements Parcelable.Creator {
    private static BlogItem[] createArray(int size) {
        return new BlogItem[size];
    }

    private static BlogItem createItem(Parcel parcel) {
        return new BlogItem(parcel);
    }

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        return new BlogItem(parcel);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new BlogItem[size];
    }
}
