/*
 * Creator that rebuilds a GroupData by reading originalPrice and then currentPrice, the order
 * GroupData.writeToParcel wrote them.
 */
package com.meltavex.mini.android.lbs.parser;

import android.os.Parcel;
import android.os.Parcelable;

final class GroupData$1 implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel source) {
        return readFromParcel(source);
    }

    private static GroupData readFromParcel(Parcel source) {
        GroupData data = new GroupData();
        data.originalPrice = source.readString();
        data.currentPrice = source.readString();
        return data;
    }

    @Override
    public final Object[] newArray(int size) {
        return new GroupData[size];
    }
}
