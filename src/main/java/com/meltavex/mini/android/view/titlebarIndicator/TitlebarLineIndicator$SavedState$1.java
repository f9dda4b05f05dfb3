/*
 * Parcelable creator that rebuilds the indicator's saved state from a parcel and allocates typed
 * arrays of it.
 */
package com.meltavex.mini.android.view.titlebarIndicator;

import android.os.Parcel;
import android.os.Parcelable;

final class TitlebarLineIndicator$SavedState$1 implements Parcelable.Creator {
    private static TitlebarLineIndicator$SavedState[] createArray(int i) {
        return new TitlebarLineIndicator$SavedState[i];
    }

    private static TitlebarLineIndicator$SavedState fromParcel(Parcel parcel) {
        return new TitlebarLineIndicator$SavedState(parcel, (byte) 0);
    }

    public final Object createFromParcel(Parcel parcel) {
        // The extra byte only selects the package-visible constructor, which delegates to the
        // private one that reads the super state and then the scroll position.
        return new TitlebarLineIndicator$SavedState(parcel, (byte) 0);
    }

    public final Object[] newArray(int i) {
        return new TitlebarLineIndicator$SavedState[i];
    }
}
