/*
 * Rebuilds CalendarData objects from a Parcel for Android's Parcelable creator mechanism, reading
 * fields in the order CalendarData.writeToParcel writes them.
 */
package com.meltavex.mini.android.lbsgroup.activities;

import android.os.Parcel;
import android.os.Parcelable;

final class CalendarData$1 implements Parcelable.Creator {
    private static CalendarData readFromParcel(Parcel parcel) {
        CalendarData data = new CalendarData();
        data.groupId = parcel.readLong();
        data.activityId = parcel.readLong();
        data.type = parcel.readLong();
        data.title = parcel.readString();
        data.content = parcel.readString();
        data.groupName = parcel.readString();
        return data;
    }

    private static CalendarData[] createArray(int size) {
        return new CalendarData[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Reads three longs then three strings; a Parcel stores no field names, so swapping any
        // read would shift every later value into the wrong field.
        CalendarData data = new CalendarData();
        data.groupId = parcel.readLong();
        data.activityId = parcel.readLong();
        data.type = parcel.readLong();
        data.title = parcel.readString();
        data.content = parcel.readString();
        data.groupName = parcel.readString();
        return data;
    }

    @Override
    public final Object[] newArray(int size) {
        // Returns an array of the given size filled with nulls, as the creator contract expects.
        return new CalendarData[size];
    }
}
