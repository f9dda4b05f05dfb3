/*
 * Parcelable creator that rebuilds MaskData objects from a Parcel and allocates typed arrays for
 * them; MaskData.CREATOR holds one instance.
 */
package com.meltavex.mini.android.ui.effect;

import android.os.Parcel;
import android.os.Parcelable;

final class MaskData$1 implements Parcelable.Creator {
    MaskData$1() {
    }

    @Override
    public final MaskData createFromParcel(Parcel param) {
        return new MaskData(param);
    }

    @Override
    public final MaskData[] newArray(int param) {
        return new MaskData[param];
    }
}
