/*
 * Saved view state for the indicator that carries the current page index through a parcel together
 * with the View superclass state.
 */
package com.meltavex.mini.android.view.titlebarIndicator;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

class TitlebarLineIndicator$SavedState extends View.BaseSavedState {
    public static final Parcelable.Creator<TitlebarLineIndicator$SavedState> CREATOR = new TitlebarLineIndicator$SavedState$1();
    int scrollPosition;

    private TitlebarLineIndicator$SavedState(Parcel parcel) {
        super(parcel);
        // Must read in the same order writeToParcel writes: the super state first, then this int.
        this.scrollPosition = parcel.readInt();
    }

    TitlebarLineIndicator$SavedState(Parcel parcel, byte b) {
        this(parcel);
    }

    public TitlebarLineIndicator$SavedState(Parcelable parcelable) {
        super(parcelable);
    }

    public void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeInt(this.scrollPosition);
    }
}
