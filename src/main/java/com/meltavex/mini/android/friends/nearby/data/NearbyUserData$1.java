/*
 * Rebuilds NearbyUserData objects from a Parcel for the Android Parcelable mechanism. It reads
 * fields in exactly the order that NearbyUserData.writeToParcel writes them. createFromParcel does
 * the work, and newArray lets the framework allocate typed arrays. The two lists are read into
 * fresh lists using the application context's class loader.
 */
package com.meltavex.mini.android.friends.nearby.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meltavex.mini.android.base.RenrenApplication;

import java.util.ArrayList;

final class NearbyUserData$1 implements Parcelable.Creator {
    private static NearbyUserData[] buildArray(int i) {
        return new NearbyUserData[i];
    }

    private static NearbyUserData readFromParcel(Parcel parcel) {
        NearbyUserData nearbyUserData = new NearbyUserData();
        nearbyUserData.id = parcel.readLong();
        nearbyUserData.headUrl = parcel.readString();
        nearbyUserData.name = parcel.readString();
        nearbyUserData.gender = parcel.readInt();
        nearbyUserData.age = parcel.readInt();
        nearbyUserData.school = parcel.readString();
        nearbyUserData.commonCount = parcel.readInt();
        nearbyUserData.weight = parcel.readDouble();
        nearbyUserData.type = parcel.readString();
        nearbyUserData.distance = parcel.readString();
        nearbyUserData.starIconFlag = parcel.readLong();
        nearbyUserData.time = parcel.readLong();
        nearbyUserData.studentClass = parcel.readString();
        nearbyUserData.home = parcel.readString();
        nearbyUserData.birthMonth = parcel.readInt();
        nearbyUserData.birthDay = parcel.readInt();
        nearbyUserData.commonIds = new ArrayList<>();
        parcel.readList(nearbyUserData.commonIds, RenrenApplication.getContext().getClassLoader());
        nearbyUserData.tags = new ArrayList<>();
        parcel.readList(nearbyUserData.tags, RenrenApplication.getContext().getClassLoader());
        nearbyUserData.redHostFlag = parcel.readInt();
        return nearbyUserData;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        NearbyUserData nearbyUserData = new NearbyUserData();
        nearbyUserData.id = parcel.readLong();
        nearbyUserData.headUrl = parcel.readString();
        nearbyUserData.name = parcel.readString();
        nearbyUserData.gender = parcel.readInt();
        nearbyUserData.age = parcel.readInt();
        nearbyUserData.school = parcel.readString();
        nearbyUserData.commonCount = parcel.readInt();
        nearbyUserData.weight = parcel.readDouble();
        nearbyUserData.type = parcel.readString();
        nearbyUserData.distance = parcel.readString();
        nearbyUserData.starIconFlag = parcel.readLong();
        nearbyUserData.time = parcel.readLong();
        nearbyUserData.studentClass = parcel.readString();
        nearbyUserData.home = parcel.readString();
        nearbyUserData.birthMonth = parcel.readInt();
        nearbyUserData.birthDay = parcel.readInt();
        // readList appends into an existing list, so each list is created empty first. A list
        // written as null therefore comes back empty rather than null.
        nearbyUserData.commonIds = new ArrayList<>();
        parcel.readList(nearbyUserData.commonIds, RenrenApplication.getContext().getClassLoader());
        nearbyUserData.tags = new ArrayList<>();
        parcel.readList(nearbyUserData.tags, RenrenApplication.getContext().getClassLoader());
        // Fields that writeToParcel skips, such as photos, isFriend, hasFollowed,
        // belongedGenderFlag and relationStatus, keep their field initializers. For example,
        // relationStatus comes back as NO_WATCH and photos as null.
        nearbyUserData.redHostFlag = parcel.readInt();
        return nearbyUserData;
    }

    @Override
    public final Object[] newArray(int i) {
        return new NearbyUserData[i];
    }
}
