/*
 * Parcelable creator that rebuilds an EventInfoListData field by field in exactly the order
 * EventInfoListData.writeToParcel wrote them. This includes the two nested parcelables.
 */
package com.meltavex.mini.android.lbs.parser;

import android.os.Parcel;
import android.os.Parcelable;

final class EventInfoListData$1 implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel source) {
        return readFromParcel(source);
    }

    private static EventInfoListData readFromParcel(Parcel source) {
        EventInfoListData data = new EventInfoListData();
        data.eventType = source.readInt();
        data.eventId = source.readLong();
        data.tag = source.readString();
        // Each nested object is read with its own class's loader. A null written by
        // writeParcelable is read back as null, so an event without activity or group-buy data
        // survives the round trip.
        data.activity = (ActivityData) source.readParcelable(ActivityData.class.getClassLoader());
        data.groupBuy = (GroupData) source.readParcelable(GroupData.class.getClassLoader());
        data.directUrl = source.readString();
        data.eventTitle = source.readString();
        data.eventEndDate = source.readLong();
        data.eventStartDate = source.readLong();
        data.eventMobileLogoUrl = source.readString();
        data.eventWebLogoUrl = source.readString();
        return data;

    }

    @Override
    public final Object[] newArray(int size) {
        return new EventInfoListData[size];
    }
}
