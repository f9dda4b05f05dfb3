/*
 * A point of interest with its id, name, position, distance, counts and optional event info. It
 * moves between components only as a parcel. writeToParcel and PoiData$1 share one field order,
 * including the nested EventInfoListData.
 */
package com.meltavex.mini.android.lbs.parser;

import android.os.Parcel;
import android.os.Parcelable;

public class PoiData implements Parcelable {
	/**
	 * poi的id
	 */
	public String poiId;
	/**
	 * Poi的名称
	 */
	public String poiName;

	/**
	 * 纬度，经度
	 */
	public double latitude, longitude;
	/**
	 * 距离
	 */
	public double distance;
	/**
	 * 地点访问量
	 */
	public int visitCount;
	/**
	 * 地点参与人次
	 */
	public int checkinCount;

	/**
	 * 地点活动信息
	 */
	public EventInfoListData eventInfo;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

		dest.writeString(poiId);
		dest.writeString(poiName);
		dest.writeDouble(latitude);
		dest.writeDouble(longitude);
		dest.writeDouble(distance);
		dest.writeInt(visitCount);
		dest.writeInt(checkinCount);
		// eventInfo is written last and may be null; PoiData$1 reads it with EventInfoListData's
		// class loader.
		dest.writeParcelable(eventInfo, flags);

	}

	public static final Creator<PoiData> CREATOR = new PoiData$1();
}
