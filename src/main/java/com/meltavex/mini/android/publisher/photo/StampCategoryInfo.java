package com.meltavex.mini.android.publisher.photo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A tab of the stamp library: a server category, or the local "often used" tab (id -1).
 * lastUsedTime tells the grid how a click on a stamp is handled.
 */
public class StampCategoryInfo implements Parcelable {
    public static final String DEFAULT_NAME = "常用";

    public long categoryId;
    public String categoryName;
    public long lastUsedTime;

    public StampCategoryInfo(long categoryId, String categoryName) {
        this.categoryId = categoryId;
        this.categoryName = categoryName;
    }

    protected StampCategoryInfo(Parcel in) {
        categoryId = in.readLong();
        categoryName = in.readString();
        lastUsedTime = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(categoryId);
        dest.writeString(categoryName);
        dest.writeLong(lastUsedTime);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<StampCategoryInfo> CREATOR = new Creator<StampCategoryInfo>() {
        @Override
        public StampCategoryInfo createFromParcel(Parcel in) {
            return new StampCategoryInfo(in);
        }

        @Override
        public StampCategoryInfo[] newArray(int size) {
            return new StampCategoryInfo[size];
        }
    };
}
