/*
 * Describes the event attached to a place: its type, id, tag, title, dates, logos and link, plus
 * optional activity or group-buy details. fromJson fills it from an object whose keys are all
 * optional, and delegates the nested "activity" and "groupBuy" objects to ActivityData.fromJson
 * and GroupData.fromJson. writeToParcel and EventInfoListData$1 move it between components in one
 * fixed field order.
 */
package com.meltavex.mini.android.lbs.parser;

import android.os.Parcel;
import android.os.Parcelable;

import com.meltavex.mini.utils.json.JsonObject;

/**
 * [类描述] eventTag数据
 */
public class EventInfoListData implements Parcelable {

	/**
	 * 地点的event类型
	 */
	public int eventType;
	/**
	 * 地点eventid
	 */
	public long eventId;
	/**
	 * 地点活动标签
	 */
	public String tag;
	/**
	 * 地点event为活动时的数据
	 */
	public ActivityData activity;

	/**
	 * 地点event为团购时的数据
	 */
	public GroupData groupBuy;

	/**
	 * 活动网页
	 */
	public String directUrl;

	/**
	 * 活动标题
	 */
	public String eventTitle;
	/**
	 * 活动Web端logo
	 */
	public String eventWebLogoUrl;
	/**
	 * 活动结束时间
	 */
	public long eventEndDate;
	/**
	 * 活动开始时间
	 */
	public long eventStartDate;
	/**
	 * 活动手机端logo
	 */
	public String eventMobileLogoUrl;

	/**
	 * A missing key leaves the field at 0 or null, so activity and groupBuy stay null unless their
	 * keys are present.
	 */
	private static EventInfoListData fromJson(JsonObject jsonObject) {
		EventInfoListData eventInfoData = new EventInfoListData();
		if (jsonObject.containsKey("eventType")) {
			long eventType = jsonObject.getLong("eventType");
			// Narrowing to int wraps values outside the int range; eventId keeps the full long.
			eventInfoData.eventType = (int) eventType;
		}
		if (jsonObject.containsKey("eventId")) {
			long eventId = jsonObject.getLong("eventId");
			eventInfoData.eventId = eventId;
		}
		if (jsonObject.containsKey("tag")) {
			String tag = jsonObject.getString("tag");
			eventInfoData.tag = tag;
		}
		if (jsonObject.containsKey("activity")) {
			eventInfoData.activity = ActivityData.fromJson(jsonObject.getJsonObject("activity"));
		}
		if (jsonObject.containsKey("groupBuy")) {
			eventInfoData.groupBuy = GroupData.fromJson(jsonObject.getJsonObject("groupBuy"));
		}

		if (jsonObject.containsKey("directUrl")) {
			String directUrl = jsonObject.getString("directUrl");
			eventInfoData.directUrl = directUrl;
		}

		if (jsonObject.containsKey("eventTitle")) {
			String title = jsonObject.getString("eventTitle");
			eventInfoData.eventTitle = title;
		}
		// The same "eventEdate"/"eventSdate" keys as in ActivityData, but stored on the event
		// itself.
		if (jsonObject.containsKey("eventEdate")) {
			long eventEdate = jsonObject.getLong("eventEdate");
			eventInfoData.eventEndDate = eventEdate;
		}
		if (jsonObject.containsKey("eventSdate")) {
			long eventSdate = jsonObject.getLong("eventSdate");
			eventInfoData.eventStartDate = eventSdate;
		}
		// The key names use a lowercase "url" ("eventMobileLogourl", "eventWebLogourl") and must
		// match the server's spelling exactly.
		if (jsonObject.containsKey("eventMobileLogourl")) {
			String eventMobilelogo = jsonObject.getString("eventMobileLogourl");
			eventInfoData.eventMobileLogoUrl = eventMobilelogo;
		}
		if (jsonObject.containsKey("eventWebLogourl")) {
			String eventWeblogo = jsonObject.getString("eventWebLogourl");
			eventInfoData.eventWebLogoUrl = eventWeblogo;
		}

		return eventInfoData;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(eventType);
		dest.writeLong(eventId);
		dest.writeString(tag);
		// writeParcelable records the class name before the object's fields, and it accepts null
		// for either nested value.
		dest.writeParcelable(activity, flags);
		dest.writeParcelable(groupBuy, flags);
		dest.writeString(directUrl);
		dest.writeString(eventTitle);
		dest.writeLong(eventEndDate);
		dest.writeLong(eventStartDate);
		// The mobile logo is written before the web logo, which is the reverse of the declaration
		// order; EventInfoListData$1 reads them in this order.
		dest.writeString(eventMobileLogoUrl);
		dest.writeString(eventWebLogoUrl);

	}

	public static final Creator<EventInfoListData> CREATOR = new EventInfoListData$1();

}
