/*
 * Creator that rebuilds a FriendVisitedData by reading userName and then userHeadUrl, the order
 * writeToParcel wrote them; userId is not in the parcel and comes back as 0.
 */
package com.meltavex.mini.android.lbs.parser;

import android.os.Parcel;
import android.os.Parcelable;

final class FriendVisitedData$1 implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel source) {
        return readFromParcel(source);
    }

    private static FriendVisitedData readFromParcel(Parcel source) {
        FriendVisitedData data = new FriendVisitedData();
        data.userName = source.readString();
        data.userHeadUrl = source.readString();
        return data;
    }

    @Override
    public final Object[] newArray(int size) {
        return new FriendVisitedData[size];
    }
}
