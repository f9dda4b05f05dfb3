/*
 * Parcelable creator that rebuilds a Like from a parcel and makes Like arrays of a given size.
 */
package com.meltavex.mini.android.like.type;

import android.os.Parcel;
import android.os.Parcelable;

final class Like$1 implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new Like(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new Like[size];
    }
}
