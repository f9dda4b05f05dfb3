package com.meltavex.mini.android.contact;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds Contact objects from a parcel for the Parcelable machinery.
 */
final class Contact$1 implements Parcelable.Creator {
	private static Contact[] newContactArray(int i) {
		return new Contact[i];
	}

	private static Contact createContact(Parcel parcel) {
		return new Contact(parcel);
	}

	@Override
	public final Object createFromParcel(Parcel parcel) {
		// Delegates to the Parcel constructor, which reads fields in writeToParcel order.
		return new Contact(parcel);
	}

	@Override
	public final Object[] newArray(int size) {
		// Returns an empty typed array of length size for Parcel to fill.
		return new Contact[size];
	}
}
