/*
 * Parcelable factory for Contact$EMail: createFromParcel rebuilds one email through its Parcel
 * constructor, and newArray allocates the typed array that Parcel fills; the private helpers
 * repeat both steps.
 */
package com.meltavex.mini.android.contact;

import android.os.Parcel;
import android.os.Parcelable;

final class Contact$EMail$1 implements Parcelable.Creator {
	private static Contact$EMail[] newEMailArray(int size) {
		return new Contact$EMail[size];
	}

	private static Contact$EMail createEMail(Parcel parcel) {
		return new Contact$EMail(parcel);
	}

	@Override
	public final Object createFromParcel(Parcel parcel) {
		return new Contact$EMail(parcel);
	}

	@Override
	public final Object[] newArray(int size) {
		// Returns an empty typed array of length size.
		return new Contact$EMail[size];
	}
}
