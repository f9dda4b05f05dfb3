/*
 * Holds one admin candidate's profile fields and moves them between screens as a Parcelable, for
 * instance inside the argument Bundle and result Intent of the admin picker. CREATOR rebuilds an
 * instance through the Parcel constructor, which reads the fields back one by one in a fixed
 * sequence; because a Parcel stores no field names, that sequence has to line up with what
 * writeToParcel writes.
 */
package com.meltavex.mini.android.publisher.Identity;

import android.os.Parcel;
import android.os.Parcelable;

public class MassOrgnizationInfo implements Parcelable {
    public static final Parcelable.Creator<MassOrgnizationInfo> CREATOR = new Parcelable.Creator<MassOrgnizationInfo>() {
        @Override
        public final MassOrgnizationInfo createFromParcel(Parcel parcel) {
            return new MassOrgnizationInfo(parcel);
        }

        @Override
        public final MassOrgnizationInfo[] newArray(int i) {
            return new MassOrgnizationInfo[i];
        }
    };
    private String title;
    public long userId = 0;
    public String name = null;
    public String headUrl = null;
    public int roleType = 0;
    private int level = 0;
    private boolean verified = false;
    private String description = null;
    private int sortOrder = 0;
    private long createTime = 0;
    public int memberCount = 0;

    /**
     * Leaves ids and counts at 0 and strings at null; the picker fills only userId, name and
     * headUrl on instances made this way.
     */
    public MassOrgnizationInfo() {
    }

    public MassOrgnizationInfo(Parcel parcel) {
        this.userId = parcel.readLong();
        this.name = parcel.readString();
        this.headUrl = parcel.readString();
        this.roleType = parcel.readInt();
        this.level = parcel.readInt();
        this.verified = parcel.readByte() == 1;
        this.title = parcel.readString();
        this.description = parcel.readString();
        this.sortOrder = parcel.readInt();
        this.createTime = parcel.readLong();
        this.memberCount = parcel.readInt();
    }

    @Override
    public int describeContents() {
        // 0 means no special objects such as file descriptors are flattened into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeLong(this.userId);
        parcel.writeString(this.name);
        parcel.writeString(this.headUrl);
        parcel.writeInt(this.roleType);
        parcel.writeInt(this.level);
        // verified is written as 1 for true and 0 for false.
        parcel.writeInt(this.verified ? 1 : 0);
        parcel.writeString(this.title);
        parcel.writeString(this.description);
        parcel.writeInt(this.sortOrder);
        parcel.writeLong(this.createTime);
        parcel.writeInt(this.memberCount);
    }
}
