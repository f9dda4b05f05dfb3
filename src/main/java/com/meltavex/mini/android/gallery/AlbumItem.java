package com.meltavex.mini.android.gallery;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * One album (media bucket) of the phone: its id, name, folder, how many items it holds, its cover,
 * whether it is chosen in the album filter and which of its photos are selected.
 */
public class AlbumItem implements Parcelable {
    public String albumId;
    public String albumName;
    public String albumPath;
    public int itemCount;
    public int thumbnailId;
    public String thumbnailPath;
    private boolean checked;
    private ArrayList<String> selectedPhotoIds = new ArrayList<String>();

    public AlbumItem() {
    }

    public AlbumItem(String albumId, String albumName, String albumPath) {
        this.albumId = albumId;
        this.albumName = albumName;
        this.albumPath = albumPath;
    }

    protected AlbumItem(Parcel in) {
        albumId = in.readString();
        albumName = in.readString();
        albumPath = in.readString();
        itemCount = in.readInt();
        thumbnailId = in.readInt();
        thumbnailPath = in.readString();
        checked = in.readInt() != 0;
        in.readStringList(selectedPhotoIds);
    }

    public final String getAlbumId() {
        return albumId;
    }

    public final String getAlbumName() {
        return albumName;
    }

    public final String getAlbumPath() {
        return albumPath;
    }

    public final int getPhotoCount() {
        return itemCount;
    }

    public final int getThumbnailId() {
        return thumbnailId;
    }

    public final String getThumbnailPath() {
        return thumbnailPath;
    }

    public final boolean isChecked() {
        return checked;
    }

    public final void setChecked(boolean checked) {
        this.checked = checked;
    }

    public final ArrayList<String> getSelectedPhotoIds() {
        return selectedPhotoIds;
    }

    public final int getSelectedCount() {
        return selectedPhotoIds.size();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(albumId);
        dest.writeString(albumName);
        dest.writeString(albumPath);
        dest.writeInt(itemCount);
        dest.writeInt(thumbnailId);
        dest.writeString(thumbnailPath);
        dest.writeInt(checked ? 1 : 0);
        dest.writeStringList(selectedPhotoIds);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AlbumItem> CREATOR = new Creator<AlbumItem>() {
        @Override
        public AlbumItem createFromParcel(Parcel in) {
            return new AlbumItem(in);
        }

        @Override
        public AlbumItem[] newArray(int size) {
            return new AlbumItem[size];
        }
    };
}
