/*
 * Location data nested under "location_info" in a XiangModel and copied into the feed item by
 * fillItem. Id, longitude and latitude are written by toJson only when they are non-zero, and null
 * strings are left out.
 */
package com.meltavex.mini.android.newsfeed.xiang;

/** 定位信息 */
public class XiangLocationInfo extends JSONModel {
    /** POI识别码 */
    @JsonKey("id_by_poi")
    @JsonDefaultValue(0L)
    public long   mIdByPoi = 0L;
    /** 地点ID */
    @JsonKey("pid_by_poi")
    public String mPidByPoi;
    /** POI名称 */
    @JsonKey("name_by_poi")
    public String mNameByPoi;
    /** POI经度 */
    @JsonKey("longitude")
    @JsonDefaultValue(0L)
    public long   mLongitude;
    /** POI纬度 */
    @JsonKey("latitude")
    @JsonDefaultValue(0L)
    public long   mLatitude;
    
    /**
     * Public no-arg constructor required by the reflection in XiangModel.fillFields.
     */
    public XiangLocationInfo() {}
    
    /**
     * Argument order is longitude before latitude, which differs from the field order, so callers
     * must pass lon and then lat.
     */
    public XiangLocationInfo(long idByPoi, String pidByPoi, long lon, long lat, String nameByPoi) {
        mIdByPoi = idByPoi;
        mPidByPoi = pidByPoi;
        mLatitude = lat;
        mLongitude = lon;
        mNameByPoi = nameByPoi;
    }
}
