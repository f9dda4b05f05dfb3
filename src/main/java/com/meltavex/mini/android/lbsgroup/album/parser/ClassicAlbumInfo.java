/*
 * Parcelable album summary with an id, photo count, owner, name, cover, description, extra text
 * and flags. It has no public constructor, and its instances are built from a Parcel through its
 * CREATOR.
 */
package com.meltavex.mini.android.lbsgroup.album.parser;

import android.os.Parcel;
import android.os.Parcelable;

public class ClassicAlbumInfo implements Parcelable {
    private long createTime;
    private int albumId;
    private int photoCount;
    private int ownerId;
    private String name = "";
    private String cover = "";
    private String description = "";
    private String extra = "";
    private int flags;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeLong(this.createTime);
        out.writeInt(this.albumId);
        out.writeInt(this.photoCount);
        out.writeInt(this.ownerId);
        out.writeString(this.name);
        out.writeString(this.cover);
        out.writeString(this.description);
        out.writeString(this.extra);
        // this.flags is the field; the flags parameter of this method is not written.
        out.writeInt(this.flags);
    }

    private ClassicAlbumInfo(Parcel in) {
        this.createTime = in.readLong();
        this.albumId = in.readInt();
        this.photoCount = in.readInt();
        this.ownerId = in.readInt();
        this.name = in.readString();
        this.cover = in.readString();
        this.description = in.readString();
        this.extra = in.readString();
        this.flags = in.readInt();
    }

    /**
     * Lets the package-level creator reach the private Parcel constructor; the byte argument is
     * ignored.
     */
    ClassicAlbumInfo(Parcel in, byte dummy) {
        this(in);
    }

    public static final Parcelable.Creator<ClassicAlbumInfo> CREATOR  = new ClassicAlbumInfo$1();
}
