/*
 * Holds the place returned by an add-place request; fromJson fills it from a JSON object, and
 * CheckInNewFragment$6$1$1 copies its public fields into the result Intent.
 */
package com.meltavex.mini.android.lbs;

import com.meltavex.mini.utils.json.JsonObject;

class CheckInNewFragment$AddPoiResult
{
  private long distance;
  public String poiName;
  private long visitCount;
  public String pid;
  private String mapUrl;
  private long nearbyActivityCount;
  private long activityCount;
  public String poiAddress;
  public long latGps;
  public long lonGps;
  public int d;

  /**
   * Coordinates, distance and need2deflect come from the top level, the rest from the nested
   * base_info object; null input gives null, and without base_info only the top-level fields are
   * set.
   */
  public static CheckInNewFragment$AddPoiResult fromJson(JsonObject jsonObject)
  {
    CheckInNewFragment$AddPoiResult result;
    if (jsonObject != null)
    {
      result = new CheckInNewFragment$AddPoiResult();
      result.distance = jsonObject.getNum("distance");
      JsonObject baseInfo = jsonObject.getJsonObject("base_info");
      result.latGps = jsonObject.getNum("lat_gps");
      result.lonGps = jsonObject.getNum("lon_gps");
      // need2deflect is narrowed from long to int, so 1 stays 1 while values outside int range
      // wrap.
      result.d = (int)jsonObject.getNum("need2deflect");
      if (baseInfo != null)
      {
        result.poiName = baseInfo.getString("poi_name");
        result.visitCount = baseInfo.getNum("visit_count");
        result.pid = baseInfo.getString("pid");
        result.mapUrl = baseInfo.getString("map_url");
        result.nearbyActivityCount = baseInfo.getNum("nearby_activity_count");
        result.activityCount = baseInfo.getNum("activity_count");
        result.poiAddress = baseInfo.getString("poi_address");
        return result;
      }
    }
    else
    {
      result = null;
    }
    return result;
  }

  @Override
  public String toString()
  {
    // Joins the fields into one line; the coordinates and d are left out.
    return "poiName = " + this.poiName + " distance = " + this.distance + " visitCount = " + this.visitCount + " pid = " + this.pid + " mapUrl = " + this.mapUrl + " nearby = " + this.nearbyActivityCount + " activityCount = " + this.activityCount + " poiAddress = " + this.poiAddress;
  }
}
