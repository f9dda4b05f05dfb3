/*
 * Holds activity details for a place, filled from JSON by fromJson or from a parcel by
 * ActivityData$1. Every JSON key is optional. The parcel carries only the five scalar fields, in a
 * fixed order that the creator must mirror.
 */
package com.meltavex.mini.android.lbs.parser;

import android.os.Parcel;
import android.os.Parcelable;

import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.util.ArrayList;

public class ActivityData implements Parcelable {

	/**
	 * 地点活动总参与人数
	 */
	public int participateCount;

	/**
	 * 活动结束时间
	 */
	public long eventEndDate;

	/**
	 * 活动开始时间
	 */
	public long eventStartDate;

	/**
	 * 地点活动中奖tag
	 */
	public int prizeTag;
	/**
	 * 地点处理tag
	 */
	public int processStatus;

	/**
	 * 访问过的好友列表
	 */
	private ArrayList<FriendVisitedData> friendParticipateList;

	/**
	 * Each field is set only when its key is present, so a missing key leaves 0 or null. An empty
	 * object yields all zeros and a null list.
	 */
	public static ActivityData fromJson(JsonObject jsonObject) {
		ActivityData activityData = new ActivityData();
		if (jsonObject.containsKey("participateCount")) {
			long participateCount = jsonObject.getLong("participateCount");
			// The long is narrowed to int, so out-of-range values wrap; for example, 4294967297
			// becomes 1. prizeTag and processStatus narrow the same way.
			activityData.participateCount = (int) participateCount;
		}
		// The JSON keys "eventEdate" and "eventSdate" feed eventEndDate and eventStartDate
		// respectively.
		if (jsonObject.containsKey("eventEdate")) {
			long eventEdate = jsonObject.getLong("eventEdate");
			activityData.eventEndDate = eventEdate;
		}
		if (jsonObject.containsKey("eventSdate")) {
			long eventSdate = jsonObject.getLong("eventSdate");
			activityData.eventStartDate = eventSdate;
		}
		if (jsonObject.containsKey("prizeTag")) {
			long prizeTag = jsonObject.getLong("prizeTag");
			activityData.prizeTag = (int) prizeTag;
		}
		if (jsonObject.containsKey("processStatus")) {
			long processStatus = jsonObject.getLong("processStatus");
			activityData.processStatus = (int) processStatus;
		}
		// The list exists only when the key is present, so null means absent and empty means
		// present with no usable entries. Array elements that are not objects are skipped.
		if (jsonObject.containsKey("friendParticipateList")) {
			activityData.friendParticipateList = new ArrayList<FriendVisitedData>();
			final JsonArray friendParticipateListArray = jsonObject.getJsonArray("friendParticipateList");

			for (int i = 0; i < friendParticipateListArray.size(); i++) {
				final JsonValue jsonValue = friendParticipateListArray.get(i);
				if (jsonValue instanceof JsonObject) {
					final FriendVisitedData bean = FriendVisitedData.fromJson((JsonObject) jsonValue);
					activityData.friendParticipateList.add(bean);
				}
			}
		}

		return activityData;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * The write order here is the read order in ActivityData$1; changing one without the other
	 * corrupts every later field.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(participateCount);
		dest.writeLong(eventEndDate);
		dest.writeLong(eventStartDate);
		dest.writeInt(prizeTag);
		dest.writeInt(processStatus);
	}

	public static final Creator<ActivityData> CREATOR = new ActivityData$1();

}
