/*
 * Mutable blog content item holding a source id and type, text content, media URLs, a changed flag
 * and an x/y/width/height box. As a Parcelable it writes only the source id, type, content,
 * changed flag and box, and the Parcel constructor reads them back in the same order. equals and
 * hashCode use that same set of fields, so two items that differ only in URLs or extra fields
 * still compare equal.
 */
package com.meltavex.mini.android.blog;

import android.os.Parcel;
import android.os.Parcelable;

public class BlogItem implements Parcelable {
    public static final Parcelable.Creator<BlogItem> CREATOR = new BlogItem$1();
    static final int TYPE_IMAGE = 1;
    static final int TYPE_TEXT = 3;
    static final int TYPE_VIDEO = 2;
    public String mContent;
    public boolean mChanged;
    public int mExtraCount;
    public int mExtraType;
    public int mHeight;
    public boolean mIsDraft;
    public String mLargeUrl;
    public long mSourceId;
    public int mSourceType;
    public String mThumbUrl;
    public int mWidth;
    public int mX;
    public int mY;
    /** The picked file of a photo item, before it is processed for upload. */
    public String mLocalPath;
    /** The index of a photo item among the items sent, which its upload result fills. */
    public int mPhotoKey;

    public BlogItem() {
        // A new item starts out marked as changed.
        this.mChanged = true;
    }

    public BlogItem(Parcel parcel) {
        boolean changed = true;
        this.mChanged = true;
        this.mSourceId = parcel.readLong();
        this.mSourceType = parcel.readInt();
        this.mContent = parcel.readString();
        // The flag is stored as an int; only 1 reads back as true, and any other value reads as
        // false.
        if (parcel.readInt() != 1) {
            changed = false;
        }
        this.mChanged = changed;
        this.mX = parcel.readInt();
        this.mY = parcel.readInt();
        this.mWidth = parcel.readInt();
        this.mHeight = parcel.readInt();
    }

    /**
     * Copy constructor; mChanged is first set to true and then overwritten with the source item's
     * value.
     */
    public BlogItem(BlogItem blogItem) {
        this.mChanged = true;
        this.mSourceId = blogItem.mSourceId;
        this.mSourceType = blogItem.mSourceType;
        this.mContent = blogItem.mContent;
        this.mThumbUrl = blogItem.mThumbUrl;
        this.mLargeUrl = blogItem.mLargeUrl;
        this.mExtraType = blogItem.mExtraType;
        this.mExtraCount = blogItem.mExtraCount;
        this.mIsDraft = blogItem.mIsDraft;
        this.mChanged = blogItem.mChanged;
        this.mX = blogItem.mX;
        this.mY = blogItem.mY;
        this.mWidth = blogItem.mWidth;
        this.mHeight = blogItem.mHeight;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BlogItem)) {
            return false;
        }
        BlogItem blogItem = (BlogItem) obj;
        if (this.mSourceId == blogItem.mSourceId && this.mSourceType == blogItem.mSourceType && this.mChanged == blogItem.mChanged && this.mX == blogItem.mX && this.mY == blogItem.mY && this.mWidth == blogItem.mWidth && this.mHeight == blogItem.mHeight) {
            // Content is compared last, and two null contents count as equal.
            return this.mContent == null ? blogItem.mContent == null : this.mContent.equals(blogItem.mContent);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Folds the high and low halves of mSourceId together, seeds with 527 and mixes in each
        // field with a multiply by 31, in the same order as equals compares them; a null content
        // adds 0.
        return (((((((((((((31 * (((int) ((this.mSourceId >>> 32) ^ this.mSourceId)) + 527)) + this.mSourceType) * 31) + (this.mContent == null ? 0 : this.mContent.hashCode())) * 31) + (this.mChanged ? 1 : 0)) * 31) + this.mX) * 31) + this.mY) * 31) + this.mWidth) * 31) + this.mHeight;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The write order must match the Parcel constructor exactly: long id, int type, string
        // content, int flag, then x, y, width, height.
        parcel.writeLong(this.mSourceId);
        parcel.writeInt(this.mSourceType);
        parcel.writeString(this.mContent);
        parcel.writeInt(this.mChanged ? 1 : 0);
        parcel.writeInt(this.mX);
        parcel.writeInt(this.mY);
        parcel.writeInt(this.mWidth);
        parcel.writeInt(this.mHeight);
    }
}
