/*
 * Extends BaseCommentModel with a source title and a remark, and appends both to the parent's
 * Parcel data; readFromParcel reads them back in the order writeToParcel writes them.
 */
package com.meltavex.mini.android.comment;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.SpannableString;
import android.text.TextUtils;

public class ShareCommentModel extends BaseCommentModel {
    public String sourceTitle;
    public String remark;

    /**
     * remark is never null after construction, since null or empty becomes "", while title is
     * stored as given and may be null.
     */
    public ShareCommentModel(String feelStyleTitle, String feelStyle, int feelStyleType, Boolean readMode, SpannableString feelTitle, long feelSourceId, int feelSourceType, int feelImageOptions, int ifCanRepostOption, String title, String remark, int feelTitleColor) {
        super(feelStyleTitle, feelStyle, feelStyleType, readMode, feelTitle, feelSourceId, feelSourceType, feelImageOptions, ifCanRepostOption, feelTitleColor);
        this.remark = "";
        this.sourceTitle = title;
        if (TextUtils.isEmpty(remark)) {
            remark = "";
        }
        this.remark = remark;
    }

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    /**
     * Reads the parent's fields first, matching writeToParcel; subclasses call this through super
     * before reading their own fields.
     */
    @Override
    public void readFromParcel(Parcel parcel) {
        super.readFromParcel(parcel);
        this.sourceTitle = parcel.readString();
        this.remark = parcel.readString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int n) {
        super.writeToParcel(parcel, n);
        parcel.writeString(this.sourceTitle);
        parcel.writeString(this.remark);
    }

    /**
     * Builds a plain ShareCommentModel; ShareAlbumCommentModel declares its own CREATOR.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        @Override
        public final Object createFromParcel(final Parcel parcel) {
            final ShareCommentModel shareCommentModel = new ShareCommentModel();
            shareCommentModel.readFromParcel(parcel);
            return shareCommentModel;
        }

        @Override
        public final Object[] newArray(final int n) {
            return new ShareCommentModel[n];
        }
    };

    /**
     * Sets remark to "" before readFromParcel replaces it.
     */
    protected ShareCommentModel() {
        this.remark = "";
    }
}
