/*
 * Holds locate information parsed from JSON: a deflection flag and the GPS latitude and longitude
 * as longs. Every key is optional and falls back to 0.
 */
package com.meltavex.mini.android.lbs.parser;

import com.meltavex.mini.utils.json.JsonObject;

/**
 * [类描述] 定位信息
 */
public class LocateInfoData {

	/**
	 * 是否需要偏转
	 */
	public int needDeflect;

	/**
	 * 定位类型
	 */
	private int locateType;

	/**
	 * gps模块获取的纬度，偏转前
	 */
	public long latGps;

	/**
	 * gps模块获取的经度，偏转前
	 */
	public long lonGps;

	public static LocateInfoData fromJson(JsonObject jsonObject) {
		LocateInfoData data = new LocateInfoData();
		if (jsonObject.containsKey("need2deflect")) {
			long need2deflect = jsonObject.getLong("need2deflect");
			// Narrowed from long to int, so any value outside the int range wraps.
			data.needDeflect = (int) need2deflect;
		}
		if (jsonObject.containsKey("locate_type")) {
			jsonObject.getLong("locate_type");
		}
		if (jsonObject.containsKey("lat_gps")) {
			// The value is stored as the raw long from the JSON, with no conversion to degrees
			// here.
			long lat_gps = jsonObject.getLong("lat_gps");
			data.latGps = lat_gps;
		}
		if (jsonObject.containsKey("lon_gps")) {
			long lon_gps = jsonObject.getLong("lon_gps");
			data.lonGps = lon_gps;
		}

		return data;
	}
}
