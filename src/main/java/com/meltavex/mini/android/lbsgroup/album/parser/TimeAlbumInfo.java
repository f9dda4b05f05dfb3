/*
 * Groups AlbumInfo photos under an album id, name and date, and round-trips through a Parcel in a
 * fixed field order.
 */
package com.meltavex.mini.android.lbsgroup.album.parser;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class TimeAlbumInfo implements Parcelable {
    private long createTime;
    private int albumId;
    private String name = "";
    private String date = "";
    private int count;
    private List<AlbumInfo> albums = new ArrayList<AlbumInfo>();

    public TimeAlbumInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeLong(this.createTime);
        out.writeInt(this.albumId);
        out.writeString(this.name);
        out.writeString(this.date);
        // writeList stores each AlbumInfo as a Parcelable value, so reading it back needs a class
        // loader that can find AlbumInfo.
        out.writeList(this.albums);
    }

    private TimeAlbumInfo(Parcel in) {
        this.createTime = in.readLong();
        this.albumId = in.readInt();
        this.name = in.readString();
        this.date = in.readString();
        // readArrayList rebuilds the list as an ArrayList, using this class's loader to resolve
        // each AlbumInfo's CREATOR.
        this.albums = in.readArrayList(TimeAlbumInfo.class.getClassLoader());
    }

    TimeAlbumInfo(Parcel in, byte dummy) {
        this(in);
    }

    public static final Parcelable.Creator<TimeAlbumInfo> CREATOR  = new TimeAlbumInfo$1();
}
