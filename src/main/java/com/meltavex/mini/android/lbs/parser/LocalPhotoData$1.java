/*
 * Creator that rebuilds a LocalPhotoData by reading dateAdded, path, thumbnailPath and
 * displayName, the order LocalPhotoData.writeToParcel used; a mismatch would put strings in the
 * wrong fields.
 */
package com.meltavex.mini.android.lbs.parser;

import android.os.Parcel;
import android.os.Parcelable;

final class LocalPhotoData$1 implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel source) {
        return readFromParcel(source);
    }

    private static LocalPhotoData readFromParcel(Parcel source) {
        LocalPhotoData data = new LocalPhotoData();
        data.dateAdded = source.readLong();
        data.path = source.readString();
        data.thumbnailPath = source.readString();
        data.displayName = source.readString();
        return data;

    }

    @Override
    public final Object[] newArray(int size) {
        return new LocalPhotoData[size];
    }
}
