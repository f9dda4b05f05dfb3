/*
 * Rebuilds SharePhotoCommentModel objects for Android's Parcelable mechanism: each call makes an
 * empty model and lets readFromParcel fill it, and arrays are typed to the model.
 */
package com.meltavex.mini.android.comment;

import android.os.Parcel;
import android.os.Parcelable;

final class SharePhotoCommentCreator implements Parcelable.Creator{

	@Override
	public final Object createFromParcel(Parcel source) {
		SharePhotoCommentModel mSharePhotoCommentModel = new SharePhotoCommentModel();
		mSharePhotoCommentModel.readFromParcel(source);
		return mSharePhotoCommentModel;
	}

	@Override
	public final Object[] newArray(int size) {
		return new SharePhotoCommentModel[size];
	}

}
