/*
 * Represents one like material identified by type, pkgId and url, with text content, download
 * state, local file path and painted eggs. Only type, pkgId and url cross a parcel, so after
 * unparceling the other fields hold their initial values. Equality and hashing use those same
 * three fields, while ordering compares type alone.
 */
package com.meltavex.mini.android.like.type;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class Like implements Parcelable, Comparable {
    public int type;
    public int pkgId;
    public String url;
    public String content;
    public LoadStatus loadStatus = LoadStatus.UNLOADED;
    public String localPath;
    public List<Like$PaintedEgg> paintedEggs = new ArrayList<Like$PaintedEgg>();


    public Like() {
    }

    /**
     * Reads in the same order writeToParcel writes (type, pkgId, url); changing one side requires
     * the same change on the other.
     */
    protected Like(Parcel in) {
        type = in.readInt();
        pkgId = in.readInt();
        url = in.readString();
    }

    @Override
    public int compareTo(Object object) {
        // Casts without a check, so comparing with anything other than a Like throws
        // ClassCastException.
        Like that = (Like) object;
        return this.compareByType(that);
    }

    public static final Parcelable.Creator<Like> CREATOR = new Like$1();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof Like)) {
            return false;
        }
        Like another = (Like) object;
        if (this.type == another.type) {
            if (this.pkgId == another.pkgId) {
                if (this.url == null) {
                    return another.url == null;
                } else {
                    return this.url.equals(another.url);
                }
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        int result = 17;
        // Example: type 1, pkgId 2, null url: 31 * 17 + 1 = 528, 31 * 528 + 2 = 16370, 31 * 16370
        // + 0 = 507470.
        int urlHashCode = (this.url == null) ? 0 : this.url.hashCode();
        result = 31 * result + this.type;
        result = 31 * result + this.pkgId;
        result = 31 * result + urlHashCode;
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Shows the hash in place of the url, so the output stays short but likes with equal
        // hashes look alike apart from type and pkgId.
        sb.append("hash:").append(this.hashCode()).append("|");
        sb.append("type:").append(type).append("|");
        sb.append("pkgId:").append(pkgId);
        return sb.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeInt(pkgId);
        dest.writeString(url);
    }


    private int compareByType(Like that) {
        if (this.type < that.type) {
            return -1;
        } else if (this.type == that.type) {
            return 0;
        } else {
            return 1;
        }
    }


}
