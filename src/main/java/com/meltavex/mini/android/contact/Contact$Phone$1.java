/*
 * Parcelable factory that rebuilds Contact$Phone entries from a Parcel through their Parcel
 * constructor and allocates typed arrays of the requested size for Parcel to fill.
 */
package com.meltavex.mini.android.contact;

import android.os.Parcel;
import android.os.Parcelable;

final class Contact$Phone$1 implements Parcelable.Creator {
	private static Contact$Phone[] newPhoneArray(int size) {
		return new Contact$Phone[size];
	}

	private static Contact$Phone createPhone(Parcel parcel) {
		return new Contact$Phone(parcel);
	}

	@Override
	public final Object createFromParcel(Parcel parcel) {
		return new Contact$Phone(parcel);
	}

	@Override
	public final Object[] newArray(int size) {
		// Returns an empty typed array of length size.
		return new Contact$Phone[size];
	}
}
