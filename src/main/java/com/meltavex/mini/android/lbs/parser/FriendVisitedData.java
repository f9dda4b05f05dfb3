/*
 * A friend entry in an activity's participant list, built by fromJson from ActivityData's
 * friendParticipateList array. Only the name and avatar URL are parcelled.
 */
package com.meltavex.mini.android.lbs.parser;

import android.os.Parcel;
import android.os.Parcelable;

import com.meltavex.mini.utils.json.JsonObject;

public class FriendVisitedData implements Parcelable {

	/**
	 * 好友名字
	 */
	public String userName;

	/**
	 * 好友头像URL
	 */
	public String userHeadUrl;

	/**
	 * 好友ID
	 */
	private long userId;

	/**
	 * A missing "userName" or "userHeadUrl" key leaves that field null.
	 */
	public static FriendVisitedData fromJson(JsonObject jsonObject) {
		FriendVisitedData data = new FriendVisitedData();
		if (jsonObject.containsKey("userName")) {
			String username = jsonObject.getString("userName");
			data.userName = username;
		}
		if (jsonObject.containsKey("userHeadUrl")) {
			String userHeadUrl = jsonObject.getString("userHeadUrl");
			data.userHeadUrl = userHeadUrl;
		}
		if (jsonObject.containsKey("userId")) {
			jsonObject.getLong("userId");
		}

		return data;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Only the two strings are written, and FriendVisitedData$1 must read them in this same
		// order.
		dest.writeString(userName);
		dest.writeString(userHeadUrl);

	}

	public static final Creator<FriendVisitedData> CREATOR = new FriendVisitedData$1();
}
