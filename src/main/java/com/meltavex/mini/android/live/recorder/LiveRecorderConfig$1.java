/*
 * Rebuilds LiveRecorderConfig objects for the Android Parcelable mechanism: createFromParcel hands
 * the parcel to the config's protected constructor, and newArray allocates a typed array of the
 * requested size.
 */
package com.meltavex.mini.android.live.recorder;

import android.os.Parcel;
import android.os.Parcelable;

final class LiveRecorderConfig$1 implements Parcelable.Creator {
    LiveRecorderConfig$1() {
    }

    private static LiveRecorderConfig fromParcel(Parcel parcel) {
        return new LiveRecorderConfig(parcel);
    }

    private static LiveRecorderConfig[] newConfigArray(int size) {
        return new LiveRecorderConfig[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new LiveRecorderConfig(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new LiveRecorderConfig[size];
    }
}
