/*
 * Creator that rebuilds a PoiData in PoiData.writeToParcel order: two strings, three doubles, two
 * ints, then the nested event.
 */
package com.meltavex.mini.android.lbs.parser;

import android.os.Parcel;
import android.os.Parcelable;

final class PoiData$1 implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel source) {
        return readFromParcel(source);
    }

    private static PoiData readFromParcel(Parcel source) {
        PoiData data = new PoiData();
        data.poiId = source.readString();
        data.poiName = source.readString();
        data.latitude = source.readDouble();
        data.longitude = source.readDouble();
        data.distance = source.readDouble();
        data.visitCount = source.readInt();
        data.checkinCount = source.readInt();
        // The nested event may have been written as null, and it then reads back as null.
        data.eventInfo = (EventInfoListData) source.readParcelable(EventInfoListData.class.getClassLoader());
        return data;

    }

    @Override
    public final Object[] newArray(int size) {
        return new PoiData[size];
    }
}
