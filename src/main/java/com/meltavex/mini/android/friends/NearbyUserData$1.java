/*
 * Parcelable creator that rebuilds a NearbyUserData by reading fields in exactly the order
 * writeToParcel writes them; a change on one side must be mirrored on the other, or every later
 * field is read wrongly.
 */
package com.meltavex.mini.android.friends;

import android.os.Parcel;
import android.os.Parcelable;

import com.meltavex.mini.android.base.RenrenApplication;

import java.util.ArrayList;

final class NearbyUserData$1 implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        NearbyUserData data = new NearbyUserData();
        data.id = parcel.readLong();
        data.headUrl = parcel.readString();
        data.name = parcel.readString();
        data.gender = parcel.readInt();
        data.age = parcel.readInt();
        data.school = parcel.readString();
        data.commonCount = parcel.readInt();
        data.weight = parcel.readDouble();
        data.type = parcel.readString();
        data.distance = parcel.readString();
        data.time = parcel.readLong();
        data.studentClass = parcel.readString();
        data.home = parcel.readString();
        data.birthMonth = parcel.readInt();
        data.birthDay = parcel.readInt();
        // readList fills an existing list, so the lists must exist first
        data.commonIdList = new ArrayList();
        data.tagList = new ArrayList();
        // The application's class loader is passed so list elements can be rebuilt with app
        // classes.
        parcel.readList(
                data.commonIdList, RenrenApplication.getContext().getClassLoader());
        parcel.readList(
                data.tagList, RenrenApplication.getContext().getClassLoader());
        return data;
    }

    @Override
    public final Object[] newArray(int i) {
        // Sized but empty array, as Parcelable.Creator requires; entries stay null.
        return new NearbyUserData[i];
    }
}
