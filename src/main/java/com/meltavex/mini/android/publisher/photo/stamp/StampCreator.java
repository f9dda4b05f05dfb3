/*
 * Parcelable creator that rebuilds a Stamp through its Parcel constructor and allocates typed
 * Stamp arrays.
 */
package com.meltavex.mini.android.publisher.photo.stamp;

import android.os.Parcel;
import android.os.Parcelable;

final class StampCreator implements Parcelable.Creator<Stamp> {
	// 从Parcel中读取数据，返回Stamp对象
	@Override
	public final Stamp createFromParcel(Parcel in) {
		return new Stamp(in);
	}

	public final Stamp[] newArray(int size) {
		return new Stamp[size];
	}
}
