/*
 * Adds album share data to ShareCommentModel and carries it across a Parcel. writeToParcel writes
 * the parent's fields first and then this class's fields in a fixed order. readFromParcel reads
 * them back in exactly that order, so the two lists must change together. CREATOR builds an empty
 * object through the protected constructor and fills it with readFromParcel.
 */
package com.meltavex.mini.android.comment;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.SpannableString;
import android.text.TextUtils;

public class ShareAlbumCommentModel extends ShareCommentModel {
    private String shareTitle;
    private String[] photoUrls;
    private long[] photoIds;
    public String summary;
    private String[] thumbnailUrls;
    private int mediaCount;
    public int[] photoWidths;
    public int[] photoHeights;
    private long userId;
    private long timestamp2;
    private long albumSize;
    private long updateTime;
    private int type;
    public boolean allowRepost;

    private int pictureIndex;

    private int pictureCount;

    /**
     * Passes the album and owner values up with 0 in the third and ninth positions and eventSource
     * last. summary comes from str, where null or empty gives "", and mediaCount starts at 0.
     */
    public ShareAlbumCommentModel(String albumName, String created, int total, Boolean owner, SpannableString summary, long creatorId, int existsCount, int orderWeight, int starCount, String urls, String createTime, String str, String[] photoUrls, String[] thumbnailUrls, int isPrivate, long userId, long timestamp, long albumSize, long updateTime, int type, boolean allowRepost, int eventSource, int[] photoWidths, int[] photoHeights, String[] tags) {
        super(albumName, created, 0, owner, summary, creatorId, existsCount, orderWeight, 0, urls, createTime, eventSource);
        this.summary = (TextUtils.isEmpty(str) ? "" : str);
        this.photoUrls = photoUrls;
        this.thumbnailUrls = thumbnailUrls;
        this.mediaCount = 0;
        this.userId = userId;
        this.timestamp2 = timestamp;
        this.albumSize = albumSize;
        this.updateTime = updateTime;
        this.type = type;
        this.allowRepost = allowRepost;
        this.photoWidths = photoWidths;
        this.photoHeights = photoHeights;
    }

    public final void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public final void setPhotoUrls(String[] photoUrls) {
        this.photoUrls = photoUrls;
    }

    public final void setPhotoIds(long[] photoIds) {
        this.photoIds = photoIds;
    }

    public final String getSummary() {
        return this.summary;
    }

    public final String[] getPhotoUrls() {
        return this.photoUrls;
    }

    public final String[] getThumbnailUrls() {
        return this.thumbnailUrls;
    }

    public final long getTimestamp() {
        return this.timestamp2;
    }

    public final long getUserId() {
        return this.userId;
    }

    public final long getUpdateTime() {
        return this.updateTime;
    }

    public final long[] getPhotoIds() {
        return this.photoIds;
    }

    public final String getShareTitle() {
        return this.shareTitle;
    }

    public final long getAlbumSize() {
        return this.albumSize;
    }

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    public final void setTags(String[] array) {
    }

    public final int getType() {
        return this.type;
    }

    /**
     * Used by CREATOR: summary starts as "" and readFromParcel fills the rest.
     */
    protected ShareAlbumCommentModel() {
        this.summary = "";
    }

    @Override
    public final void readFromParcel(Parcel parcel) {
        super.readFromParcel(parcel);
        this.summary = parcel.readString();
        // A count of -1 marks a missing or empty array, and only a positive count allocates and
        // reads one. So an empty array comes back as null, and a missing one stays null.
        int int1 = parcel.readInt();
        if (int1 > 0) {
            this.photoUrls = new String[int1];
            parcel.readStringArray(this.photoUrls);
        }
        // pictureIndex and pictureCount sit between photoUrls and shareTitle in the stream,
        // matching writeToParcel.
        this.pictureIndex = parcel.readInt();
        this.pictureCount = parcel.readInt();
        this.shareTitle = parcel.readString();
        int int2 = parcel.readInt();
        if (int2 > 0) {
            this.thumbnailUrls = new String[int2];
            parcel.readStringArray(this.thumbnailUrls);
        }
        this.mediaCount = parcel.readInt();
        this.userId = parcel.readLong();
        this.timestamp2 = parcel.readLong();
        this.albumSize = parcel.readLong();
        this.updateTime = parcel.readLong();
        this.type = parcel.readInt();
        // Pairs with the writeBool call that ends writeToParcel.
        this.allowRepost = readBool(parcel);
    }

    public final void setPictureIndex(int pictureIndex) {
        this.pictureIndex = pictureIndex;
    }

    public final void setPictureCount(int pictureCount) {
        this.pictureCount = pictureCount;
    }

    @Override
    public void writeToParcel(Parcel parcel, int n) {
        super.writeToParcel(parcel, n);
        parcel.writeString(this.summary);
        // Null and zero-length arrays both write -1 with no elements, while a three-URL array
        // writes 3 followed by the three strings.
        if (this.photoUrls == null || this.photoUrls.length <= 0) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(this.photoUrls.length);
            parcel.writeStringArray(this.photoUrls);
        }
        parcel.writeInt(this.pictureIndex);
        parcel.writeInt(this.pictureCount);
        parcel.writeString(this.shareTitle);
        if (this.thumbnailUrls == null || this.thumbnailUrls.length <= 0) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(this.thumbnailUrls.length);
            parcel.writeStringArray(this.thumbnailUrls);
        }
        parcel.writeInt(this.mediaCount);
        parcel.writeLong(this.userId);
        parcel.writeLong(this.timestamp2);
        parcel.writeLong(this.albumSize);
        parcel.writeLong(this.updateTime);
        parcel.writeInt(this.type);
        writeBool(parcel, this.allowRepost);
    }

    /**
     * Each parcel yields a fresh ShareAlbumCommentModel, and newArray returns an array typed to
     * this class.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        @Override
        public final Object createFromParcel(final Parcel parcel) {
            final ShareAlbumCommentModel shareAlbumCommentModel = new ShareAlbumCommentModel();
            shareAlbumCommentModel.readFromParcel(parcel);
            return shareAlbumCommentModel;
        }

        @Override
        public final Object[] newArray(final int n) {
            return new ShareAlbumCommentModel[n];
        }
    };
}
