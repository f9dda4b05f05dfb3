/*
 * Parcelable creator that rebuilds an ActivityData by reading its five scalar fields back in the
 * order ActivityData.writeToParcel wrote them.
 */
package com.meltavex.mini.android.lbs.parser;

import android.os.Parcel;
import android.os.Parcelable;

final class ActivityData$1 implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel source) {
        return readFromParcel(source);
    }

    /**
     * The friend list is not in the parcel, so friendParticipateList stays null after a round
     * trip.
     */
    private static ActivityData readFromParcel(Parcel source) {

        ActivityData activityData = new ActivityData();
        activityData.participateCount = source.readInt();
        activityData.eventEndDate = source.readLong();
        activityData.eventStartDate = source.readLong();
        activityData.prizeTag = source.readInt();
        activityData.processStatus = source.readInt();

        return activityData;
    }

    @Override
    public final Object[] newArray(int size) {
        return new ActivityData[size];
    }
}
