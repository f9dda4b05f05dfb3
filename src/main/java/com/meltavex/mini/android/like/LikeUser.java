/*
 * Parcelable record of one user who liked something: name, uid, avatar and badge URLs, level, like
 * count, and the two flag values the adapter reads for icons.
 */
package com.meltavex.mini.android.like;

import android.os.Parcel;
import android.os.Parcelable;

public class LikeUser implements Parcelable {

    public static final Parcelable.Creator<LikeUser> CREATOR = new Parcelable.Creator<LikeUser>() {
        @Override
        public LikeUser[] newArray(int size) {
            return new LikeUser[size];
        }

        @Override
        public LikeUser createFromParcel(Parcel in) {
            return new LikeUser(in);
        }
    };
    public String badgeUrl;
    public long markFlag;
    public String name;
    public long styleFlag;
    public long uid;
    public String headUrl;
    public int level;
    public int likeCount;

    public LikeUser() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Changing either order without
     * the other scrambles every field after the change.
     */
    protected LikeUser(Parcel in) {
        name = in.readString();
        uid = in.readLong();
        headUrl = in.readString();
        likeCount = in.readInt();
        level = in.readInt();
        badgeUrl = in.readString();
        styleFlag = in.readLong();
        markFlag = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must stay in step with the Parcel constructor's read order.
        dest.writeString(name);
        dest.writeLong(uid);
        dest.writeString(headUrl);
        dest.writeInt(likeCount);
        dest.writeInt(level);
        dest.writeString(badgeUrl);
        dest.writeLong(styleFlag);
        dest.writeLong(markFlag);
    }
}
