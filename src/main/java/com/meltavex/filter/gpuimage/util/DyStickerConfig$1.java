/*
 * Parcelable creator for DyStickerConfig: it rebuilds one instance through the Parcel constructor
 * and allocates typed arrays of the requested size.
 */
package com.meltavex.filter.gpuimage.util;

import android.os.Parcel;
import android.os.Parcelable;

final class DyStickerConfig$1 implements Parcelable.Creator<DyStickerConfig> {
    /**
     * @see android.os.Parcelable.Creator#createFromParcel(android.os.Parcel) 读取
     */
    @Override
    public final DyStickerConfig createFromParcel(Parcel in) {
        return new DyStickerConfig(in);
    }

    /**
     * @see android.os.Parcelable.Creator#newArray(int)
     */
    @Override
    public final DyStickerConfig[] newArray(int size) {
        // Elements start as null.
        return new DyStickerConfig[size];
    }
}
