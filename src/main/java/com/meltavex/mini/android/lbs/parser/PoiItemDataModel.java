/*
 * A place entry built by fromJson from snake_case keys such as "pid", "poi_name" and
 * "self_checkin", with toString giving a one-line dump of its fields. Unlike the other parsers,
 * every key is read without a presence check.
 */
package com.meltavex.mini.android.lbs.parser;

import com.meltavex.mini.utils.json.JsonObject;

public class PoiItemDataModel {

	/**
	 * 是否显示
	 */
	public boolean visible = true;

	/**
	 * pid 地点Id
	 */
	public String poiId;

	/**
	 * lat 地点纬度
	 */
	public long lat;

	/**
	 * lon 地点经度
	 */
	public long lon;

	/**
	 * 地点名称
	 */
	public String name;

	/**
	 * 地点地址
	 */
	public String address;

	/**
	 * 活动总数
	 */
	private long activityCount;

	/**
	 * 地点电话
	 */
	private String phone;

	/**
	 * 附近活动数目
	 */
	private long nearbyActivityCount;

	/**
	 * 活动描述
	 */
	private String activityCaption;

	public long totalVisited;

	public long selfCheckin;

	/**
	 * A null object returns null instead of an empty model. Every key is read unconditionally, so
	 * what a missing key produces depends on JsonObject.getString and getLong.
	 */
	public static PoiItemDataModel fromJson(JsonObject jsonObject) {
		PoiItemDataModel bean = null;
		if (jsonObject != null) {
			bean = new PoiItemDataModel();
			bean.address = jsonObject.getString("address");
			bean.activityCaption = jsonObject.getString("activity_caption");
			bean.poiId = jsonObject.getString("pid");
			bean.name = jsonObject.getString("poi_name");
			bean.lat = jsonObject.getLong("lat");
			bean.lon = jsonObject.getLong("lon");
			bean.phone = jsonObject.getString("phone");
			bean.nearbyActivityCount = jsonObject.getLong("nearby_activity_count");
			bean.activityCount = jsonObject.getLong("activity_count");
			// The key is spelled "total_vistited" and must match the server's spelling.
			bean.totalVisited = jsonObject.getLong("total_vistited");
			bean.selfCheckin = jsonObject.getLong("self_checkin");
		}
		return bean;
	}

	/**
	 * The labels are for reading, not parsing. The longitude value appears under the label
	 * "lonGps", and some labels use two spaces after the equals sign.
	 */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("address").append(" = ").append(address).append(" activityCaption").append(" =  ").append(activityCaption)
				.append(" pid").append(" = ").append(poiId).append(" name").append(" =  ").append(name).append(" lat").append(" = ")
				.append(lat).append(" lonGps ").append(lon).append(" phone").append(" = ").append(phone).append(" nearby ")
				.append(nearbyActivityCount).append(" activityCount ").append(activityCount).append(" totalVisited").append(" = ")
				.append(totalVisited).append(" selfCheckin").append(" = ").append(selfCheckin);
		return sb.toString();
	}
}
