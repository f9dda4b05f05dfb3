/*
 * Parcelable factory that rebuilds Contact$IM entries from a Parcel through their Parcel
 * constructor and allocates typed arrays for Parcel to fill; the private helpers repeat both
 * operations.
 */
package com.meltavex.mini.android.contact;

import android.os.Parcel;
import android.os.Parcelable;

final class Contact$IM$1 implements Parcelable.Creator {
	private static Contact$IM[] newImArray(int size) {
		return new Contact$IM[size];
	}

	private static Contact$IM createIm(Parcel parcel) {
		return new Contact$IM(parcel);
	}

	@Override
	public final Object createFromParcel(Parcel parcel) {
		return new Contact$IM(parcel);
	}

	@Override
	public final Object[] newArray(int size) {
		// Returns an empty typed array of length size.
		return new Contact$IM[size];
	}
}
