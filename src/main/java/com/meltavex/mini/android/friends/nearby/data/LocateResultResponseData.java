/*
 * Turns a location JSON object into latitude, longitude, address and accuracy through the static
 * parseLocation factory. All four keys are read without a containsKey check, and only the
 * coordinates are public for callers to read.
 */
package com.meltavex.mini.android.friends.nearby.data;

import com.meltavex.mini.utils.json.JsonObject;

public class LocateResultResponseData {
    public double latitude;
    public double longitude;
    private String address;
    private double accuracy;

    public static LocateResultResponseData parseLocation(JsonObject jsonObject) {
        LocateResultResponseData locateResultResponseData = new LocateResultResponseData();
        locateResultResponseData.latitude = jsonObject.getDouble("latitude");
        locateResultResponseData.longitude = jsonObject.getDouble("longitude");
        locateResultResponseData.address = jsonObject.getString("address");
        locateResultResponseData.accuracy = jsonObject.getDouble("accuracy");
        return locateResultResponseData;
    }
}
