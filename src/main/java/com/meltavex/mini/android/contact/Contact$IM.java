/*
 * An instant-messaging entry of a contact, stored as two strings (the account info and its type)
 * and parcelled as those two strings through CREATOR.
 */
package com.meltavex.mini.android.contact;

import android.os.Parcel;
import android.os.Parcelable;

public class Contact$IM implements Parcelable {

	private static String HOME_LABEL = "home";
	private static String WORK_LABEL = "work";
	private static String OTHER_LABEL = "other";
	public static final Parcelable.Creator<Contact$IM> CREATOR = new Contact$IM$1();
	String info, type;

	/**
	 * Reads info and then type, matching the write order in writeToParcel; both sides must change
	 * together.
	 */
	public Contact$IM(Parcel parcel) {
		info = parcel.readString();
		type = parcel.readString();
	}

	public Contact$IM(String info, String type) {
		this.info = info;
		this.type = type;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * @return the info
	 */
	public final String getInfo() {
		return info;
	}

	/**
	 * @return the type
	 */
	public final String getType() {
		return type;
	}

	@Override
	public String toString() {
		// Info and type joined by one space, e.g. 12345 and qq give "12345 qq".
		return info + ' ' + type;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(info);
		dest.writeString(type);
	}

}
