package com.meltavex.mini.android.photo.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.meltavex.mini.android.publisher.photo.stamp.Stamp;

import java.util.ArrayList;

/**
 * One local photo picked for publishing: its media id, the original file and the current (maybe
 * edited) file, its size, and the edits made to it (tags, stamps, filter and adjustment levels).
 * It travels between the gallery, the editor and the publisher in the "photo_info_list" extra.
 */
public class PhotoInfoModel implements Parcelable {

    /** The media store id of the photo, as a string. */
    public String photoId;
    /** The file shown and uploaded now: the original, or the edited copy once it is saved. */
    public String filePath;
    /** The file that was picked. */
    public String originalPath;
    /** Where the edited copy is saved. */
    public String savePath;
    public String sourcePath;
    public String sharePath;
    public String imageUrl;
    public String photoKey;
    public String photoDesc;
    public String photoSourceId;
    public long albumId;
    public int width;
    public int height;
    /** The tags put on the photo, as json. */
    public String mTagInfo;
    public ArrayList<Stamp> stampList;
    public int containerWidth;
    public String editData;
    public int editCount;
    public int beautyInfo;
    /** The ordinal of the chosen filter type. */
    public int filterType;
    /** The filter's intensity, in whole percent. */
    public int filterIntensityPercent = 100;
    public int styleLevel = 50;
    public int contrastLevel = 50;
    public int blurLevel = 50;
    public int opacityLevel;
    public int sharpenLevel;
    public int saturationLevel;
    public int whiteBalanceLevel;
    public int hueLevel;
    /** Size in bytes, from the MediaStore size column (backup). */
    public long fileSize;
    /** The picture as the publisher's image viewer hands it to the editor: the current file (big) and the original (large). */
    public String bigUrl;
    public String largeUrl;

    public PhotoInfoModel() {
    }

    public PhotoInfoModel(String photoId, String path) {
        this.photoId = photoId;
        this.filePath = path;
        this.originalPath = path;
        this.sourcePath = path;
        this.bigUrl = path;
        this.largeUrl = path;
    }

    protected PhotoInfoModel(Parcel in) {
        photoId = in.readString();
        filePath = in.readString();
        originalPath = in.readString();
        savePath = in.readString();
        sourcePath = in.readString();
        sharePath = in.readString();
        imageUrl = in.readString();
        photoKey = in.readString();
        photoDesc = in.readString();
        photoSourceId = in.readString();
        albumId = in.readLong();
        width = in.readInt();
        height = in.readInt();
        mTagInfo = in.readString();
        stampList = in.createTypedArrayList(Stamp.CREATOR);
        containerWidth = in.readInt();
        editData = in.readString();
        editCount = in.readInt();
        beautyInfo = in.readInt();
        filterType = in.readInt();
        filterIntensityPercent = in.readInt();
        styleLevel = in.readInt();
        contrastLevel = in.readInt();
        blurLevel = in.readInt();
        opacityLevel = in.readInt();
        sharpenLevel = in.readInt();
        saturationLevel = in.readInt();
        whiteBalanceLevel = in.readInt();
        hueLevel = in.readInt();
        fileSize = in.readLong();
        bigUrl = in.readString();
        largeUrl = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(photoId);
        dest.writeString(filePath);
        dest.writeString(originalPath);
        dest.writeString(savePath);
        dest.writeString(sourcePath);
        dest.writeString(sharePath);
        dest.writeString(imageUrl);
        dest.writeString(photoKey);
        dest.writeString(photoDesc);
        dest.writeString(photoSourceId);
        dest.writeLong(albumId);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeString(mTagInfo);
        dest.writeTypedList(stampList);
        dest.writeInt(containerWidth);
        dest.writeString(editData);
        dest.writeInt(editCount);
        dest.writeInt(beautyInfo);
        dest.writeInt(filterType);
        dest.writeInt(filterIntensityPercent);
        dest.writeInt(styleLevel);
        dest.writeInt(contrastLevel);
        dest.writeInt(blurLevel);
        dest.writeInt(opacityLevel);
        dest.writeInt(sharpenLevel);
        dest.writeInt(saturationLevel);
        dest.writeInt(whiteBalanceLevel);
        dest.writeInt(hueLevel);
        dest.writeLong(fileSize);
        dest.writeString(bigUrl);
        dest.writeString(largeUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PhotoInfoModel> CREATOR = new Creator<PhotoInfoModel>() {
        @Override
        public PhotoInfoModel createFromParcel(Parcel in) {
            return new PhotoInfoModel(in);
        }

        @Override
        public PhotoInfoModel[] newArray(int size) {
            return new PhotoInfoModel[size];
        }
    };

    /** A copy of this model, with its own stamp list. */
    public PhotoInfoModel copy() {
        Parcel parcel = Parcel.obtain();
        try {
            writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            return new PhotoInfoModel(parcel);
        } finally {
            parcel.recycle();
        }
    }

    /** Two models are the same photo when their ids match, or, without ids, their original files. */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PhotoInfoModel)) {
            return false;
        }
        PhotoInfoModel other = (PhotoInfoModel) o;
        if (!TextUtils.isEmpty(photoId) || !TextUtils.isEmpty(other.photoId)) {
            return TextUtils.equals(photoId, other.photoId);
        }
        return TextUtils.equals(originalPath, other.originalPath);
    }

    @Override
    public int hashCode() {
        return !TextUtils.isEmpty(photoId) ? photoId.hashCode() : (originalPath != null ? originalPath.hashCode() : 0);
    }
}
