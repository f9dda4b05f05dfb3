/*
 * A local image record that is only parcelled, with no JSON parsing. Its fields are filled by
 * callers.
 */
package com.meltavex.mini.android.lbs.parser;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * [类描述] 本地的图片信息
 */
public class LocalPhotoData implements Parcelable {

	public String displayName;
	/**
	 * 图片添加时间
	 */
	public long dateAdded;

	public String path;
	/**
	 * 缩略图的路径
	 */
	public String thumbnailPath;

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * The write order differs from the declaration order; displayName goes last, and
	 * LocalPhotoData$1 reads in this order.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(dateAdded);
		dest.writeString(path);
		dest.writeString(thumbnailPath);
		dest.writeString(displayName);
	}

	public static final Creator<LocalPhotoData> CREATOR = new LocalPhotoData$1();
}
