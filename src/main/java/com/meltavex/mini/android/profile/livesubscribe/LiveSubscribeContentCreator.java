/*
 * Rebuilds LiveSubscribeContent from a Parcel through its protected constructor and allocates
 * arrays of it for the Parcelable framework. As a raw Parcelable.Creator, it returns both typed as
 * Object.
 */
package com.meltavex.mini.android.profile.livesubscribe;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creator
 */
final class LiveSubscribeContentCreator implements Parcelable.Creator {
    LiveSubscribeContentCreator() {
    }

    private static LiveSubscribeContent createFromParcelHelper(Parcel parcel) {
        return new LiveSubscribeContent(parcel);
    }

    private static LiveSubscribeContent[] newArrayHelper(int i) {
        return new LiveSubscribeContent[i];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new LiveSubscribeContent(parcel);
    }

    @Override
    public final Object[] newArray(int i) {
        return new LiveSubscribeContent[i];
    }
}
