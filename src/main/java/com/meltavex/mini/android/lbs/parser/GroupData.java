/*
 * Group-buy pricing for a place event, built by EventInfoListData.fromJson. Both prices stay
 * strings exactly as the JSON gives them, so no numeric parsing or rounding happens.
 */
package com.meltavex.mini.android.lbs.parser;

import android.os.Parcel;
import android.os.Parcelable;

import com.meltavex.mini.utils.json.JsonObject;

public class GroupData implements Parcelable {

	/**
	 * 原价
	 */
	public String originalPrice;
	/**
	 * 现价
	 */
	public String currentPrice;

	/**
	 * Each price is null when its key is absent.
	 */
	public static GroupData fromJson(JsonObject jsonObject) {
		GroupData groupData = new GroupData();
		if (jsonObject.containsKey("originalPrice")) {
			String originalPrice = jsonObject.getString("originalPrice");
			groupData.originalPrice = originalPrice;
		}
		if (jsonObject.containsKey("currentPrice")) {
			String currentPrice = jsonObject.getString("currentPrice");
			groupData.currentPrice = currentPrice;
		}

		return groupData;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(originalPrice);
		dest.writeString(currentPrice);
	}

	public static final Creator<GroupData> CREATOR = new GroupData$1();
}
