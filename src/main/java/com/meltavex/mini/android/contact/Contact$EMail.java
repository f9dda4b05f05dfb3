/*
 * An email entry of a contact, holding an address, a free-text label and an int type code, that
 * can be written to a Parcel and rebuilt from one through CREATOR.
 */
package com.meltavex.mini.android.contact;

import android.os.Parcel;
import android.os.Parcelable;

public class Contact$EMail implements Parcelable {

	private static String MOBILE_LABEL = "mobile";
	private static String HOME_LABEL = "home";
	private static String WORK_LABEL = "work";
	private static String OTHER_LABEL = "other";
	public static final Parcelable.Creator<Contact$EMail> CREATOR = new Contact$EMail$1();
	String address, label;
	int type;

	/**
	 * Reads in the order writeToParcel writes: address, label, then type; changing one side
	 * without the other misaligns every later read.
	 */
	public Contact$EMail(Parcel parcel) {
		address = parcel.readString();
		label = parcel.readString();
		type = parcel.readInt();
	}

	public Contact$EMail(String address, String label, int type) {
		this.address = address;
		this.label = label;
		this.type = type;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * @return the address
	 */
	public final String getAddress() {
		return address;
	}

	/**
	 * @return the label
	 */
	public final String getLabel() {
		return label;
	}

	/**
	 * @return the type
	 */
	public final int getType() {
		return type;
	}

	@Override
	public String toString() {
		// Gives the address and label separated by one space; type is left out, and a null field
		// prints as null.
		return address + ' ' + label;
	}


	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(address);
		dest.writeString(label);
		dest.writeInt(type);
	}

}
