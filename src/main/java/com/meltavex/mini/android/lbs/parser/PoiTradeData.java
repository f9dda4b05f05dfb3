/*
 * Carries one place's trade details (address, contact, coordinates, cost, category, hours, visit
 * counts and tag) across Android Parcel boundaries. writeToParcel writes thirteen public fields in
 * a fixed order, and CREATOR reads them back in that same order into a new instance.
 */
package com.meltavex.mini.android.lbs.parser;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class PoiTradeData implements Parcelable {
	
	public String address;

	public String name;

	public String phone;

	public double latitude;

	public double longitude;

	public double averageCost;

	public int payLevel;

	public int	category;

	public String businessHours;

	public String priceRange;

	public int totalVisited;
	
	public int friendVisitCount;	

	public String tag;
	
	/**
	 * None of these are written to the parcel, so an instance rebuilt by CREATOR has them at false
	 * and null.
	 */
	private boolean isFavorite;
	private ArrayList<FriendVisitedData> friendsVisited;
	private boolean isVerified;
	private boolean isRecommended;
	private boolean isOpen;

	/**
	 * No file descriptors are written, so no special content flags are reported.
	 */
	public int describeContents() {
		return 0;
	}
	
	public static final Parcelable.Creator<PoiTradeData> CREATOR = new Parcelable.Creator<PoiTradeData>() {

		// Each read must mirror writeToParcel in order and type; swapping two reads of one type
		// silently puts values in the wrong fields, and a type mismatch shifts every later read.
		public PoiTradeData createFromParcel(Parcel source) {
			PoiTradeData tradeData = new PoiTradeData();
			tradeData.address = source.readString();
			tradeData.name = source.readString();
			tradeData.phone = source.readString();
			tradeData.latitude = source.readDouble();
			tradeData.longitude = source.readDouble();
			tradeData.averageCost = source.readDouble();
			tradeData.payLevel = source.readInt();
			tradeData.category = source.readInt();
			tradeData.businessHours = source.readString();
			tradeData.priceRange = source.readString();
			tradeData.totalVisited = source.readInt();
			tradeData.friendVisitCount = source.readInt();
			tradeData.tag = source.readString();
			return tradeData;
		}

		public PoiTradeData[] newArray(int size) {
			return new PoiTradeData[size];
		}
	};

	/**
	 * flags is not consulted; null strings are allowed, since Parcel writes and reads them back as
	 * null.
	 */
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.address);
		dest.writeString(this.name);
		dest.writeString(this.phone);
		dest.writeDouble(this.latitude);
		dest.writeDouble(this.longitude);
		dest.writeDouble(this.averageCost);
		dest.writeInt(this.payLevel);
		dest.writeInt(this.category);
		dest.writeString(this.businessHours);
		dest.writeString(this.priceRange);
		dest.writeInt(this.totalVisited);
		dest.writeInt(this.friendVisitCount);
		dest.writeString(this.tag);
	}
}
