/*
 * A phone number of a contact, with a label and an int type code, that can be parcelled through
 * CREATOR; Contact.addPhone creates these, and the JSON parsers there pass a null label with type
 * 2.
 */
package com.meltavex.mini.android.contact;

import android.os.Parcel;
import android.os.Parcelable;

public class Contact$Phone implements Parcelable {

	private static String MOBILE_LABEL = "mobile";
	private static String HOME_LABEL = "home";
	private static String WORK_LABEL = "work";
	private static String OTHER_LABEL = "other";
	public static final Parcelable.Creator<Contact$Phone> CREATOR = new Contact$Phone$1();
	String label,number;
	int type;

	/**
	 * Reads number first even though label is declared first; the order number, label, type must
	 * match writeToParcel, or the two strings swap.
	 */
	public Contact$Phone(Parcel parcel) {
		number = parcel.readString();
		label = parcel.readString();
		type = parcel.readInt();
	}

	public Contact$Phone(String number, String label, int type) {
		this.number = number;
		this.label = label;
		this.type = type;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * @return the label
	 */
	public final String getLabel() {
		return label;
	}

	/**
	 * @return the number
	 */
	public final String getNumber() {
		return number;
	}

	/**
	 * @return the type
	 */
	public final int getType() {
		return type;
	}

	@Override
	public String toString() {
		// Builds number, a space, then label; a null label, as the parsers leave it, appends the
		// text null, e.g. "555 null".
		StringBuilder builder = new StringBuilder();
		builder.append(number);
		builder.append(' ');
		builder.append(label);
		return builder.toString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(number);
		dest.writeString(label);
		dest.writeInt(type);
	}

}
