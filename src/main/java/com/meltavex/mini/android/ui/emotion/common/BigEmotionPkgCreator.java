/*
 * Rebuilds BigEmotionPkg instances from a Parcel through its Parcel constructor and allocates
 * BigEmotionPkg arrays; BigEmotionPkg.CREATOR holds one instance.
 */
package com.meltavex.mini.android.ui.emotion.common;

import android.os.Parcel;
import android.os.Parcelable;

final class BigEmotionPkgCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        return new BigEmotionPkg(parcel);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new BigEmotionPkg[i];
    }
}
