package com.meltavex.mini.android.contact;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds Contact$Phone objects from a parcel for the Parcelable machinery.
 */
final class Contact$Phone$1 implements Parcelable.Creator {
	private static Contact$Phone[] newPhoneArray(int i) {
		return new Contact$Phone[i];
	}

	private static Contact$Phone createPhone(Parcel parcel) {
		return new Contact$Phone(parcel);
	}

	@Override
	public final Object createFromParcel(Parcel parcel) {
		// Delegates to the Parcel constructor, which reads number, label, then type.
		return new Contact$Phone(parcel);
	}

	@Override
	public final Object[] newArray(int i) {
		// Returns an empty typed array of length i.
		return new Contact$Phone[i];
	}
}
